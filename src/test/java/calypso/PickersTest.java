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
        SelectionDialog d = pick(frame, SelectionDialog.class);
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

    @Test
    public void pickerDialogOpensTheSessionTableOfTheChosenKey() throws Exception {
        System.setProperty("calypso.db.url", TestDb.url("pickers"));
        MainFrame frame = MainFrameTest.start();
        PickerDialog d = pick(frame, PickerDialog.class);
        SwingUtilities.invokeAndWait(() -> d.itemList.setSelectedIndex(0));
        SwingUtilities.invokeAndWait(d.okButton::doClick);
        TableDialog t = showing(TableDialog.class);
        assertEquals(hint(frame), "7");
        assertTrue(t.table.getRowCount() > 0);
    }
}
