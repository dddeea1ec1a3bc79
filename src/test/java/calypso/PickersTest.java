package calypso;

import static org.junit.Assert.*;

import java.awt.Window;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import org.junit.After;
import org.junit.Test;

/** The pickers, opened from the main window: list, search as the user types, hand on the choice. */
public class PickersTest {
    @After
    public void close() {
        new MainFrameTest().close();
    }

    /** Opens a modal picker from the menu and returns it once it shows. */
    static <T extends JDialog> T pick(MainFrame frame, Class<T> type) throws Exception {
        SwingUtilities.invokeLater(() -> ListEditorsTest.find(frame.getJMenuBar(), type.getSimpleName()).doClick());
        return showing(type);
    }

    static <T extends JDialog> T showing(Class<T> type) throws Exception {
        for (int i = 0; i < 200; i++) {
            for (Window w : Window.getWindows()) {
                if (type.isInstance(w) && w.isShowing()) {
                    return type.cast(w);
                }
            }
            Thread.sleep(20);
        }
        throw new AssertionError("not open: " + type.getSimpleName());
    }

    static void type(javax.swing.JTextField field, String text) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            field.setText(text);
            for (java.awt.event.KeyListener k : field.getKeyListeners()) {
                k.keyReleased(new java.awt.event.KeyEvent(field, java.awt.event.KeyEvent.KEY_RELEASED, 0, 0, 0, 'x'));
            }
        });
    }

    static String hint(MainFrame frame) throws Exception {
        String[] text = new String[1];
        SwingUtilities.invokeAndWait(() -> text[0] = frame.hintLabel.getText());
        return text[0];
    }

    @Test
    public void selectionDialogHandsOnTheIdOfTheTypedEntry() throws Exception {
        System.setProperty("calypso.db.url", TestDb.url("pickers"));
        MainFrame frame = MainFrameTest.start();
        for (String[] item : new String[][] {{"3", "alpha"}, {"5", "beta"}}) {
            LibraryQuery q = new LibraryQuery(frame.getDatabase(), Integer.parseInt(item[0]));
            q.setName(item[1]);
            assertTrue(q.store());
        }
        SelectionDialog d = pick(frame, SelectionDialog.class);
        assertEquals(2, d.list.getModel().getSize());
        assertFalse(d.okButton.isEnabled());
        type(d.searchField, "be");
        assertTrue(d.okButton.isEnabled());
        SwingUtilities.invokeAndWait(d.okButton::doClick);
        assertEquals("5", hint(frame));
        d = pick(frame, SelectionDialog.class);
        type(d.searchField, "zz");
        assertFalse(d.okButton.isEnabled());
        SwingUtilities.invokeAndWait(d.cancelButton::doClick);
        assertEquals("0", hint(frame));
    }

    /** The session list's SQL is hidden (runs as "", lists nothing): one row is put where loadItems puts it. */
    @Test
    public void pickerDialogOpensTheSessionTableOfTheChosenKey() throws Exception {
        System.setProperty("calypso.db.url", TestDb.url("pickers"));
        MainFrame frame = MainFrameTest.start();
        PickerDialog d = pick(frame, PickerDialog.class);
        assertEquals(0, d.itemList.getModel().getSize());
        SwingUtilities.invokeAndWait(() -> {
            PickerDialog.accept(d); // Enter with nothing chosen: the picker stays open
            d.labels.add("seven");
            d.keys.add("7");
            ((javax.swing.DefaultListModel) d.itemList.getModel()).addElement("seven");
        });
        assertTrue(d.isShowing());
        type(d.searchField, "SEV");
        assertTrue(d.okButton.isEnabled());
        SwingUtilities.invokeLater(d.okButton::doClick);
        TableDialog t = showing(TableDialog.class);
        assertEquals("7", hint(frame));
        assertTrue(t.table.getRowCount() > 0);
    }

    /** The scrollable panel window shares its scroll pane's width among the table's columns. */
    @Test
    public void scrollablePanelFrameResizesItsTable() throws Exception {
        System.setProperty("calypso.db.url", TestDb.url("pickers"));
        MainFrame frame = MainFrameTest.start();
        SwingUtilities.invokeLater(() -> ListEditorsTest.find(frame.getJMenuBar(), "ScrollablePanelFrame").doClick());
        ScrollablePanelFrame w = showing(ScrollablePanelFrame.class);
        javax.swing.JScrollPane pane = (javax.swing.JScrollPane) w.contentPanel.getComponent(0);
        javax.swing.JTable table = (javax.swing.JTable) pane.getViewport().getView();
        SwingUtilities.invokeAndWait(() -> w.setSize(700, 400));
        Thread.sleep(300);
        SwingUtilities.invokeAndWait(() -> { });
        int n = table.getColumnCount();
        assertTrue(n > 0);
        assertEquals(pane.getWidth() / n, table.getColumnModel().getColumn(0).getPreferredWidth());
    }
}
