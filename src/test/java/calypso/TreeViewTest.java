package calypso;

import static org.junit.Assert.*;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.Vector;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;
import org.junit.After;
import org.junit.Test;

import calypso.proxies.Flags;
import calypso.proxies.ProxyUtil;

/** The main tree: its folders and records from the database, selection, popup and refresh. */
public class TreeViewTest {
    @After
    public void close() {
        new MainFrameTest().close();
    }

    /** Stores test records through the tree's own code, then opens the main window. */
    static MainFrame start(String name, int projects) throws Exception {
        if (name != null) {
            System.setProperty("calypso.db.url", TestDb.url(name));
        }
        Database db = new Database();
        for (int i = 1; i <= projects; i++) {
            ProxyUtil.add(db, 1, "project" + i);
        }
        int[][] records = {{6, 2}, {4, 2}, {8, 3}, {10, 2}, {21, 2}};
        for (int[] r : records) {
            for (int i = 1; i <= r[1]; i++) {
                ProxyUtil.add(db, r[0], "record" + r[0] + "." + i);
            }
        }
        return MainFrameTest.start();
    }

    static DefaultMutableTreeNode child(DefaultMutableTreeNode node, int type) {
        for (int i = 0; i < node.getChildCount(); i++) {
            DefaultMutableTreeNode c = (DefaultMutableTreeNode) node.getChildAt(i);
            if (((NodeInfo) c.getUserObject()).getType() == type) {
                return c;
            }
        }
        return null;
    }

    static String names(DefaultMutableTreeNode folder) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < folder.getChildCount(); i++) {
            s.append(((NodeInfo) ((DefaultMutableTreeNode) folder.getChildAt(i)).getUserObject()).getName()).append(' ');
        }
        return s.toString().trim();
    }

    @Test
    public void browseAndSelect() throws Exception {
        MainFrame frame = start("treeBrowse", 3);
        TreeView tree = frame.treeView;
        assertSame(tree, frame.scrollPane.getViewport().getView());
        DefaultMutableTreeNode root = tree.rootNode;
        assertEquals("project1 project2 project3", names(child(root, 1)));
        DefaultMutableTreeNode sources = child(root, 3);
        assertEquals("record6.1 record6.2", names(child(sources, 6)));
        assertEquals("record4.1 record4.2", names(child(sources, 4)));
        assertEquals("record8.1 record8.2 record8.3", names(child(root, 8)));
        assertEquals("record10.1 record10.2 record21.1 record21.2", names(child(root, 10)));
        assertEquals("record21.1 record21.2", names(child(child(root, 12), 21)));

        DefaultMutableTreeNode node = (DefaultMutableTreeNode) child(root, 8).getChildAt(1);
        SwingUtilities.invokeAndWait(() -> tree.setSelectionPath(new TreePath(node.getPath())));
        assertEquals("record8.2", frame.captionLabel.getText());
    }

    static JPopupMenu rightClick(TreeView tree, DefaultMutableTreeNode node) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            TreePath path = new TreePath(node.getPath());
            tree.makeVisible(path);
            Rectangle r = tree.getPathBounds(path);
            tree.processMouseEvent(new MouseEvent(tree, MouseEvent.MOUSE_PRESSED, 0, 0,
                    r.x + 2, r.y + 2, 1, true, MouseEvent.BUTTON3));
        });
        JPopupMenu menu = (JPopupMenu) MenuSelectionManager.defaultManager().getSelectedPath()[0];
        SwingUtilities.invokeAndWait(() -> MenuSelectionManager.defaultManager().clearSelectedPath());
        return menu;
    }

    @Test
    public void popupAddsUntilTheProjectLimit() throws Exception {
        MainFrame frame = start("treePopup", 294);
        DefaultMutableTreeNode projects = child(frame.treeView.rootNode, 1);
        JMenuItem add = (JMenuItem) rightClick(frame.treeView, projects).getComponent(0);
        assertTrue(add.isEnabled());
        assertTrue(frame.treeView.isPathSelected(new TreePath(projects.getPath())));

        SwingUtilities.invokeAndWait(() -> frame.addTreeRecord("project295"));
        projects = child(frame.treeView.rootNode, 1);
        assertEquals(295, projects.getChildCount());
        assertEquals("project295", ((NodeInfo) ((DefaultMutableTreeNode) frame.treeView
                .getLastSelectedPathComponent()).getUserObject()).getName());
        assertEquals("project295", frame.captionLabel.getText());
        assertFalse(((JMenuItem) rightClick(frame.treeView, projects).getComponent(0)).isEnabled());

        DefaultMutableTreeNode last = (DefaultMutableTreeNode) projects.getLastChild();
        rightClick(frame.treeView, last);
        SwingUtilities.invokeAndWait(frame::removeTreeRecord);
        assertEquals(294, child(frame.treeView.rootNode, 1).getChildCount());
    }

    @Test
    public void refreshAndSelectAfterAChange() throws Exception {
        MainFrame frame = start("treeRefresh", 1);
        TreeView tree = frame.treeView;
        ProxyUtil.add(frame.database, 1, "project0");
        frame.refreshView(TreeView.KIND_CONNECTION);
        assertEquals("project0 project1", names(child(tree.rootNode, 1)));
        ProxyUtil.add(frame.database, 8, "record8.0");
        SwingUtilities.invokeAndWait(new RefreshTask(frame));
        assertEquals("record8.0 record8.1 record8.2 record8.3", names(child(tree.rootNode, 8)));

        DefaultMutableTreeNode classes = child(tree.rootNode, 10);
        Flags flags = (Flags) ((NodeInfo) ((DefaultMutableTreeNode) classes.getChildAt(0)).getUserObject()).getObject();
        frame.database.execute("UPDATE tree_record SET name = ? WHERE id = ?",
                new Object[] {"renamed", Integer.valueOf(flags.getId())});
        Vector change = new Vector();
        change.add(flags.getId());
        change.add("record10.1");
        change.add("renamed");
        SwingUtilities.invokeAndWait(() -> tree.updateEntry(change));
        NodeInfo info = (NodeInfo) ((DefaultMutableTreeNode) classes.getChildAt(0)).getUserObject();
        assertEquals("renamed", info.getName());
        assertEquals("renamed", ((Flags) info.getObject()).getName());

        SwingUtilities.invokeAndWait(() -> tree.selectObject(info.getObject(), true));
        assertEquals("renamed", frame.captionLabel.getText());
    }
}
