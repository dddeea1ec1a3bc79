package calypso.tools.nvision;

import static org.junit.Assert.*;

import calypso.MainFrame;
import calypso.ToolsTestSupport;
import java.awt.event.MouseEvent;
import java.util.Vector;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import org.junit.After;
import org.junit.Test;

/** The named-entry editor, opened from the main window's tools menu. */
public class FlagsTest {
    MainFrame main;
    Flags f;

    @After
    public void close() {
        ToolsTestSupport.close();
    }

    Flags open(String db) throws Exception {
        main = ToolsTestSupport.start(db);
        return f = ToolsTestSupport.open(main, Flags.class);
    }

    void type(String name) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            JTextField field = (JTextField) f.editCombo.getEditor().getEditorComponent();
            field.setText(name);
            field.postActionEvent();
        });
    }

    Vector stored() throws Exception {
        Vector cols = new Vector();
        cols.add("entry_name");
        cols.add("entry_flags");
        return main.getDatabase().queryRowsWithParams(
                "SELECT entry_name, entry_flags FROM nvision_entry ORDER BY entry_name", new Object[0], cols);
    }

    @Test
    public void newEntryRenameFlagsApplyOkAndReload() throws Exception {
        open("flags1");
        SwingUtilities.invokeAndWait(() -> f.clearButton.doClick());
        type("beta");
        assertTrue(f.applyButton.isEnabled());
        SwingUtilities.invokeAndWait(() -> f.applyButton.doClick());
        assertEquals("[[beta, 0]]", stored().toString());
        assertFalse(f.applyButton.isEnabled());
        type("gamma");
        SwingUtilities.invokeAndWait(() -> {
            f.flagTable.setRowSelectionInterval(2, 2);
            f.toggleButton.doClick();
            f.okButton.doClick();
        });
        assertFalse(f.isVisible());
        assertEquals("[[gamma, 4]]", stored().toString());
        SwingUtilities.invokeAndWait(() -> f.reloadButton.doClick());
        assertEquals("gamma", f.choiceCombo.getSelectedItem());
        assertEquals("1", f.flagModel.getValueAt(2, 1));
        assertEquals(1, f.editor.primaryCombo.getItemCount());
    }

    @Test
    public void refusedNameShowsErrorAndKeepsEntries() throws Exception {
        open("flags2");
        SwingUtilities.invokeAndWait(() -> f.clearButton.doClick());
        type("one");
        SwingUtilities.invokeAndWait(() -> f.clearButton.doClick());
        type("two");
        assertNotNull(ToolsTestSupport.modal(() -> {
            ((JTextField) f.editCombo.getEditor().getEditorComponent()).setText("ONE");
            ((JTextField) f.editCombo.getEditor().getEditorComponent()).postActionEvent();
        }));
        assertEquals("[one, two]", f.entries.toString());
        assertNotNull(ToolsTestSupport.modal(() -> { f.clearButton.doClick(); type0(" "); }));
        assertEquals(2, f.entries.size());
    }

    void type0(String name) {
        JTextField field = (JTextField) f.editCombo.getEditor().getEditorComponent();
        field.setText(name);
        field.postActionEvent();
    }

    @Test
    public void searchFindsTheNextMatchAndReloadAsksBeforeDropping() throws Exception {
        open("flags3");
        for (String n : new String[] {"red", "green", "reed"}) {
            SwingUtilities.invokeAndWait(() -> f.clearButton.doClick());
            type(n);
        }
        SwingUtilities.invokeAndWait(() -> {
            f.searchField.setText("re");
            f.searchButton.doClick();
        });
        assertEquals("red", f.choiceCombo.getSelectedItem());
        SwingUtilities.invokeAndWait(() -> f.searchButton.doClick());
        assertEquals("green", f.choiceCombo.getSelectedItem());
        SwingUtilities.invokeAndWait(() -> Flags.setSearchActive(f, false));
        SwingUtilities.invokeAndWait(() -> f.searchButton.doClick());
        assertEquals("red", f.choiceCombo.getSelectedItem());
        int pick = f.choiceCombo.getSelectedIndex() == 0 ? 1 : 0;
        SwingUtilities.invokeAndWait(() -> { // a click on the entry box, then a pick from its list
            for (int id : new int[] {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED}) {
                f.editCombo.dispatchEvent(new MouseEvent(f.editCombo, id, 0, 0, 1, 1, 1, false));
            }
            f.editCombo.setSelectedIndex(pick);
        });
        assertEquals(pick, f.choiceCombo.getSelectedIndex());
        assertNotNull(ToolsTestSupport.modal(() -> f.reloadButton.doClick()));
        assertEquals(3, f.entries.size());
        assertTrue(stored().isEmpty());
        SwingUtilities.invokeLater(() -> f.reloadButton.doClick());
        for (int n = 0; n < 100 && !f.confirmDialog.isShowing(); n++) {
            Thread.sleep(50);
        }
        SwingUtilities.invokeAndWait(() -> {
            f.confirmDialog.confirmBox.setSelected(true);
            f.confirmDialog.closeButton.doClick();
        });
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals(3, f.entries.size()); // ticked, then closed: not confirmed
    }
}
