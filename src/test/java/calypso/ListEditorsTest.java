package calypso;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.Arrays;
import java.util.Vector;
import javax.swing.AbstractButton;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;
import org.junit.After;
import org.junit.Test;

/** The list editors, opened from the main window's menu: entries move with their keys. */
public class ListEditorsTest {
    @After
    public void close() {
        new MainFrameTest().close();
    }

    /** Runs the main window's menu entry or a window's button with that name, on the event thread. */
    static void click(Container root, String name) throws Exception {
        AbstractButton b = find(root, name);
        assertNotNull(name, b);
        SwingUtilities.invokeAndWait(b::doClick);
    }

    static AbstractButton find(Container root, String name) {
        Component[] children = root instanceof javax.swing.JMenu
                ? ((javax.swing.JMenu) root).getMenuComponents() : root.getComponents();
        for (Component c : children) {
            if (c instanceof AbstractButton && name.equals(c.getName())) {
                return (AbstractButton) c;
            }
            if (c instanceof Container && find((Container) c, name) != null) {
                return find((Container) c, name);
            }
        }
        return null;
    }

    static <T extends Window> T open(MainFrame frame, Class<T> type) throws Exception {
        click(frame.getJMenuBar(), type.getSimpleName());
        for (Window w : Window.getWindows()) {
            if (type.isInstance(w) && w.isVisible()) {
                return type.cast(w);
            }
        }
        throw new AssertionError("not open: " + type.getSimpleName());
    }

    static Vector v(Object... items) {
        return new Vector(Arrays.asList(items));
    }

    @Test
    public void exportPaneMovesTheSelectedEntryWithItsKey() throws Exception {
        System.setProperty("calypso.db.url", TestDb.url("editors"));
        ExportPane pane = open(MainFrameTest.start(), ExportPane.class);
        int before = pane.sourceItems.size();
        pane.sourceList.setSelectedIndex(0);
        click(pane, ListTransferListener.class.getSimpleName());
        assertEquals(1, pane.targetList.getModel().getSize());
        assertEquals(v(pane.targetList.getModel().getElementAt(0)), pane.targetItems);
        assertEquals(1, pane.targetKeys.size());
        assertEquals(before - 1, pane.sourceKeys.size());
        assertEquals(before - 1, pane.sourceList.getModel().getSize());
        click(pane, ApplyActionListener3.class.getSimpleName());
        assertEquals(0, pane.sourceList.getModel().getSize());
        assertEquals(before, pane.targetKeys.size());
    }

    @Test
    public void optionFieldsAreEditableOnlyWhileTheirBoxIsChecked() throws Exception {
        System.setProperty("calypso.db.url", TestDb.url("options"));
        OptionPanel p = open(MainFrameTest.start(), OptionPanel.class);
        SwingUtilities.invokeAndWait(p.editToggle::doClick);
        assertTrue(p.editField.isEditable() && p.editField.isEnabled());
        assertFalse(p.valueField.isEnabled());
        SwingUtilities.invokeAndWait(p.editToggle::doClick);
        assertFalse(p.editField.isEditable() || p.editField.isEnabled());
        SwingUtilities.invokeAndWait(p.enableCheckBox::doClick);
        assertTrue(p.valueField.isEditable());
    }

    @Test
    public void movesKeepSortedOrderAndKeysInStep() {
        Vector labels = v("b", "D", "a"), keys = v("2", "4", "1"), toLabels = v("C"), toKeys = v("3");
        JList list = new JList(labels.toArray());
        list.setSelectedIndices(new int[] {0, 1});
        Vector moved = new Vector();
        assertTrue(ListTransfer2.moveSelectedAndCollect(labels, keys, toLabels, toKeys, list, moved));
        assertEquals(v("b", "C", "D"), toLabels);
        assertEquals(v("2", "3", "4"), toKeys);
        assertEquals(v("2", "4"), moved);
        assertEquals(v("a"), labels);
        assertEquals(v("1"), keys);
        list.clearSelection();
        assertFalse(ListTransfer2.moveSelected(labels, keys, toLabels, toKeys, list));
        assertTrue(ListTransfer2.moveAll(labels, keys, toLabels, toKeys, list));
        assertEquals(v("1", "2", "3", "4"), toKeys);
        assertFalse(ListTransfer2.moveAll(labels, keys, toLabels, toKeys, list));
    }

    @Test
    public void searchFindsTheFirstEntryStartingWithTheText() {
        Vector names = v("alpha", "Beta", "beacon");
        assertEquals(1, SearchUtil.findIndex("be", names));
        assertEquals(2, SearchUtil.findMatch("BEA", names));
        assertEquals(-1, SearchUtil.findIndex("x", names));
        assertEquals(-1, SearchUtil.findIndex("", names));
    }
}
