package calypso.tools.broadcast;

import static org.junit.Assert.*;

import calypso.ToolsTestSupport;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import org.junit.After;
import org.junit.Test;

/** The broadcast window, opened from the main window's tools menu. */
public class BroadcastWindowTest {
    @After
    public void close() {
        ToolsTestSupport.close();
    }

    JLabel render(BroadcastWindow w, int index, boolean selected) {
        Object row = w.itemList.getModel().getElementAt(index);
        w.itemList.getCellRenderer().getListCellRendererComponent(w.itemList, row, index, selected, false);
        return (JLabel) ((JPanel) row).getComponent(0);
    }

    @Test
    public void addMarkAndRemoveATarget() throws Exception {
        BroadcastWindow w = ToolsTestSupport.open(ToolsTestSupport.start("broadcast"), BroadcastWindow.class);
        assertEquals(0, w.itemList.getModel().getSize());
        int others = w.otherList.getModel().getSize();
        assertTrue(others > 0);
        assertFalse(w.addButton.isEnabled());
        assertFalse(w.removeButton.isEnabled());
        SwingUtilities.invokeAndWait(() -> {
            w.otherList.setSelectedIndex(0);
            w.addButton.doClick();
        });
        assertEquals(1, w.itemList.getModel().getSize());
        assertEquals(others - 1, w.otherList.getModel().getSize());
        w.selectedName = render(w, 0, false).getName();
        assertSame(BroadcastWindow.iconOff(w), render(w, 0, false).getIcon());
        assertSame(BroadcastWindow.iconOn(w), render(w, 0, true).getIcon());
        assertEquals(0, render(w, 0, true).getInsets().left);
        SwingUtilities.invokeAndWait(() -> w.itemList.setSelectedIndex(0));
        assertTrue(w.removeButton.isEnabled());
        SwingUtilities.invokeAndWait(() -> w.removeButton.doClick());
        assertEquals(0, w.itemList.getModel().getSize());
        assertEquals(others, w.otherList.getModel().getSize());
        assertFalse(w.removeButton.isEnabled());
    }

    @Test
    public void otherEntriesAreIndentedWithoutIcon() throws Exception {
        BroadcastWindow w = ToolsTestSupport.open(ToolsTestSupport.start("broadcast2"), BroadcastWindow.class);
        SwingUtilities.invokeAndWait(() -> {
            w.selectedName = "elsewhere";
            w.otherList.setSelectedIndex(0);
            w.addButton.doClick();
        });
        JLabel label = render(w, 0, true);
        assertNull(label.getIcon());
        assertEquals(w.indent, label.getInsets().left);
    }
}
