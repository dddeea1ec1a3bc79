package calypso.tools.multimedia;

import static org.junit.Assert.*;

import calypso.Database;
import calypso.TestDb;
import org.junit.After;
import org.junit.Test;

/** The three media options of an account: saved and committed, or rolled back on failure. */
public class OptionsPanelTest {
    @After
    public void clear() {
        System.clearProperty("calypso.db.url");
    }

    @Test
    public void threeOptionsAreSavedPerAccount() throws Exception {
        System.setProperty("calypso.db.url", TestDb.url("media"));
        Database db = new Database();
        OptionsPanel panel = new OptionsPanel("7", db);
        assertFalse(panel.hasChanges());
        panel.setChecks(true, false, true);
        assertTrue(panel.hasChanges());
        assertTrue(panel.saveChanges());
        assertFalse(panel.hasChanges());
        OptionsPanel again = new OptionsPanel("7", new Database());
        assertTrue(again.firstCheck.isSelected() && !again.secondCheck.isSelected() && again.thirdCheck.isSelected());
        assertFalse(new OptionsPanel("8", db).firstCheck.isSelected()); // per account
    }

    @Test
    public void aFailedSaveIsRolledBack() throws Exception {
        System.setProperty("calypso.db.url", TestDb.url("mediafail"));
        Database db = new Database();
        String tooLong = "123456789012345678901";
        OptionsPanel panel = new OptionsPanel(tooLong, db);
        panel.setChecks(true, true, true);
        assertFalse(panel.saveChanges());
        assertTrue(panel.hasChanges());
        assertEquals(0, db.query("SELECT ACCOUNT_ID FROM MEDIA_OPTIONS", new java.util.Vector()).size());
    }
}
