package calypso.tools.nvision;

import static org.junit.Assert.*;

import calypso.MainFrame;
import calypso.ToolsTestSupport;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;
import org.junit.After;
import org.junit.Test;

/** The record editor inside the named-entry editor. */
public class RecordEditorPanelTest {
    Flags f;

    @After
    public void close() {
        ToolsTestSupport.close();
    }

    void open(String db, String... names) throws Exception {
        MainFrame main = ToolsTestSupport.start(db);
        f = ToolsTestSupport.open(main, Flags.class);
        SwingUtilities.invokeAndWait(() -> {
            for (String n : names) {
                f.clearButton.doClick();
                JTextField field = (JTextField) f.editCombo.getEditor().getEditorComponent();
                field.setText(n);
                field.postActionEvent();
            }
            f.applyButton.doClick();
        });
    }

    @Test
    public void followsTheChosenEntryAndRefusesARowWithoutCategory() throws Exception {
        open("editor1", "b", "a");
        RecordEditorPanel editor = f.editor;
        assertEquals(2, editor.primaryCombo.getItemCount());
        assertEquals(20, editor.dataTable.getRowCount());
        assertEquals(5, editor.dataTable.getColumnCount());
        SwingUtilities.invokeAndWait(() -> f.choiceCombo.setSelectedItem("b"));
        assertEquals("b", ((java.util.Vector) editor.items.get(editor.primaryCombo.getSelectedIndex())).get(1));
        assertNotNull(ToolsTestSupport.modal(() -> editor.updateButton.doClick()));
        assertFalse(editor.isDirty());
    }

    @Test
    public void deletingRowsRenumbersAndReportsUnsavedChanges() throws Exception {
        open("editor2", "a");
        RecordEditorPanel editor = f.editor;
        SwingUtilities.invokeAndWait(() -> {
            DefaultTableModel model = (DefaultTableModel) editor.dataTable.getModel();
            for (int i = 1; i <= 3; i++) {
                model.insertRow(i - 1, new Object[] {"" + i, "c" + i, "s", "", "t"});
            }
            editor.nextId = 4;
            editor.dataTable.setRowSelectionInterval(0, 0);
            RecordEditorPanel.invokeUpdateRows(editor);
        });
        DefaultTableModel model = (DefaultTableModel) editor.dataTable.getModel();
        assertEquals("1", model.getValueAt(0, 0));
        assertEquals("c2", model.getValueAt(0, 1));
        assertEquals("2", model.getValueAt(1, 0));
        assertTrue(editor.isDirty());
        assertTrue(Flags.hasPending(f));
    }
}
