package calypso.tools.ldap;

import static org.junit.Assert.*;

import calypso.Database;
import calypso.MainFrame;
import calypso.TestDb;
import java.awt.Window;
import java.util.Collections;
import java.util.Vector;
import javax.swing.SwingUtilities;
import org.junit.Test;

/** Saving: the changed columns go to the data source with the port defaults, then SubmitTask closes. */
public class LdapSettingsDialogTest {
    @Test
    public void savingStoresChangedColumnsWithPortDefaultsAndSubmits() throws Exception {
        System.setProperty("calypso.db.url", TestDb.url("ldapsave"));
        Vector<String> saved = new Vector<>();
        Database source = new Database() {
            public Vector query(String sql, Vector columns) {
                Vector row = new Vector(Collections.nCopies(17, ""));
                row.set(0, "1"); // the directory is off
                return new Vector(Collections.singleton(row));
            }

            public boolean deleteEntry(String sql) {
                saved.add(sql);
                return true;
            }
        };
        LdapSettingsDialog[] dialog = new LdapSettingsDialog[1];
        try {
            SwingUtilities.invokeAndWait(() -> {
                dialog[0] = new LdapSettingsDialog(new MainFrame(), source);
                assertTrue(dialog[0].scopeRadio1.isSelected());
                dialog[0].searchBaseField.setText("h1");
                dialog[0].applyButton.doClick();
            });
            assertEquals(1, saved.size());
            assertTrue(saved.get(0), saved.get(0).contains("h1") && saved.get(0).contains("636"));
            for (int i = 0; i < 100 && dialog[0].progressDialog != null; i++) {
                Thread.sleep(50);
                SwingUtilities.invokeAndWait(() -> { });
            }
            assertNull(dialog[0].progressDialog); // SubmitTask closed the dialog with success
            assertTrue(dialog[0].isEnabled());
        } finally {
            System.clearProperty("calypso.db.url");
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
        }
    }
}
