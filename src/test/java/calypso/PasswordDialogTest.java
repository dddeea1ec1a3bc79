package calypso;

import static org.junit.Assert.*;

import java.awt.Window;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import org.junit.After;
import org.junit.Test;

/** The password dialog: a new password and its confirmation, checked by PasswordDialog's rules. */
public class PasswordDialogTest {
    @After
    public void close() {
        new MainFrameTest().close();
    }

    @Test
    public void matchingEntriesAreKeptAndTheDialogCloses() throws Exception {
        System.setProperty("calypso.db.url", TestDb.url("password"));
        ChangePasswordDialog d = ListEditorsTest.open(MainFrameTest.start(), ChangePasswordDialog.class);
        SwingUtilities.invokeAndWait(() -> {
            d.passwordField.setText("s3cret");
            d.confirmField.setText("s3cret");
            d.okButton.doClick();
        });
        assertArrayEquals("s3cret".toCharArray(), d.getPassword());
        assertFalse(d.isVisible());
    }

    /** Runs a check that may show an error box, closing the box; true when one was shown. */
    static boolean shownError(Callable<Boolean> check, boolean[] result) throws Exception {
        FutureTask<Boolean> task = new FutureTask<>(check);
        new Thread(task).start();
        boolean shown = false;
        while (!task.isDone()) {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()
                        && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane) {
                    shown = true;
                    SwingUtilities.invokeLater(w::dispose);
                }
            }
            Thread.sleep(20);
        }
        result[0] = task.get();
        return shown;
    }

    @Test
    public void lengthAndEqualityRulesRefuseAndWipe() throws Exception {
        boolean[] ok = new boolean[1];
        assertTrue(shownError(() -> PasswordDialog.comparePasswords(new char[0], new char[0], null), ok));
        assertFalse(ok[0]);
        assertTrue(shownError(() -> PasswordDialog.comparePasswords(new char[16], new char[16], null), ok));
        assertFalse(ok[0]);
        assertTrue(shownError(() -> PasswordDialog.comparePasswords("ab".toCharArray(), "abc".toCharArray(), null), ok));
        assertFalse(ok[0]);
        char[] a = "abc".toCharArray(), b = "abd".toCharArray();
        assertTrue(shownError(() -> PasswordDialog.comparePasswords(a, b, null), ok));
        assertFalse(ok[0]);
        assertEquals(0, a[0]);
        char[] c = "abc".toCharArray(), e = "abc".toCharArray();
        assertFalse(shownError(() -> PasswordDialog.comparePasswords(c, e, null), ok));
        assertTrue(ok[0]);
        assertArrayEquals(new char[3], c);
    }
}
