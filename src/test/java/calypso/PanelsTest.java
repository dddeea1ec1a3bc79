package calypso;

import static org.junit.Assert.*;

import javax.swing.DefaultListModel;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;
import org.junit.After;
import org.junit.Test;

import calypso.proxies.ProxyRecord;

/** The right-hand side: the panel that fits the selected node shows its record's data. */
public class PanelsTest {
    @After
    public void close() {
        new MainFrameTest().close();
    }

    static Object select(MainFrame frame, DefaultMutableTreeNode node) throws Exception {
        SwingUtilities.invokeAndWait(() -> frame.treeView.setSelectionPath(new TreePath(node.getPath())));
        return frame.borderedPanel.getComponent(0);
    }

    static String id(DefaultMutableTreeNode node) {
        return ((ProxyRecord) ((NodeInfo) node.getUserObject()).getObject()).getId();
    }

    @Test
    public void eachKindOfNodeShowsItsPanel() throws Exception {
        System.setProperty("calypso.db.url", TestDb.url("panels"));
        calypso.proxies.ProxyUtil.add(new Database(), 25, "account1");
        MainFrame frame = TreeViewTest.start(null, 1);
        Database db = frame.getDatabase();
        DefaultMutableTreeNode root = frame.treeView.rootNode;
        DefaultMutableTreeNode project = (DefaultMutableTreeNode) TreeViewTest.child(root, 1).getChildAt(0);
        DefaultMutableTreeNode group = (DefaultMutableTreeNode)
                TreeViewTest.child(TreeViewTest.child(root, 3), 4).getChildAt(1);
        db.execute("INSERT INTO rec_entry (cat_key, entry_key, name, detail) VALUES (?, ?, ?, ?)",
                new Object[] {id(project), "k1", "first", "d"});
        db.execute("INSERT INTO rec_entry (cat_key, entry_key, name, detail) VALUES (?, ?, ?, ?)",
                new Object[] {id(project), "k2", "second", "d"});
        db.execute("INSERT INTO rec_account (id, name) VALUES (?, ?)", new Object[] {Long.valueOf(id(group)), "acc"});
        db.execute("INSERT INTO rec_account_list (account_id, kind, item) VALUES (?, ?, ?)",
                new Object[] {Long.valueOf(id(group)), "a", "x1"});

        ServerPanel server = (ServerPanel) select(frame, project);
        assertEquals(2, server.categoryCombo.getItemCount());
        SwingUtilities.invokeAndWait(() -> server.categoryCombo.setSelectedItem("second"));
        assertEquals("second", server.nameLabel.getText());

        ListPanel list = (ListPanel) select(frame, group);
        assertEquals("acc", list.statusLabel.getText());
        assertEquals("x1", ((DefaultListModel) list.list.getModel()).get(0));

        OverviewPanel overview = (OverviewPanel) select(frame, TreeViewTest.child(root, 8));
        assertEquals(3, overview.view.table.getRowCount());
        assertEquals("record8.2", overview.view.table.getValueAt(1, 0));

        DefaultMutableTreeNode account = (DefaultMutableTreeNode)
                TreeViewTest.child(TreeViewTest.child(root, 12), 25).getChildAt(0);
        EventsPanel events = (EventsPanel) select(frame, account);
        assertEquals(4, events.eventTable.getColumnCount());

        ReportPanel report = (ReportPanel) select(frame, TreeViewTest.child(root, 12));
        assertTrue(report.text.getText().length() > 0);
        assertFalse(report.text.getText().contains("[[")); // each summary table holds its own rows alone
    }
}
