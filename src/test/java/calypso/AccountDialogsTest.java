package calypso;

import static org.junit.Assert.*;

import java.awt.Frame;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import calypso.Network.Account;

/** The account dialogs, opened as the main window opens them, on data made here. */
public class AccountDialogsTest {
    static int run;
    MainFrame frame;
    Database db;

    @Before
    public void open() throws Exception {
        System.setProperty("calypso.db.url", TestDb.url("accounts" + run++));
        frame = MainFrameTest.start();
        db = frame.getDatabase();
        assertTrue(db.execute("INSERT INTO rec_group VALUES ('g1', 'one'), ('g2', 'two')", new Object[0]));
    }

    @After
    public void close() {
        for (Frame f : Frame.getFrames()) {
            f.dispose();
        }
        System.clearProperty("calypso.db.url");
    }

    BasicSettingsRecord fill(String name) throws Exception {
        BasicSettingsRecord dialog = new BasicSettingsRecord(frame, db, false, new Account(db));
        dialog.userNameInput.setText(name);
        dialog.passwordInput.setText("pw");
        dialog.confirmInput.setText("pw");
        return dialog;
    }

    @Test
    public void createAnAccountWithItsGroups() throws Exception {
        BasicSettingsRecord dialog = fill("alice");
        dialog.groupList.setSelectedIndex(1);
        dialog.addOneButton.doClick();
        assertEquals("g2", dialog.groupIds.get(0));
        dialog.noPasswordBox.doClick(); // the password typed before is not kept
        assertTrue(BasicSettingsRecord.save(dialog));
        assertEquals("", ((java.util.Vector) db.query("SELECT password FROM rec_account",
                new java.util.Vector(java.util.Arrays.asList("password"))).get(0)).get(0));
        DeleteRequest listed = new DeleteRequest(db, dialog.getAccountId());
        listed.load();
        assertEquals("alice", listed.getTitle());
        assertEquals(1, listed.listUsers().size());
    }

    @Test
    public void viewAnAccount() throws Exception {
        BasicSettingsRecord created = fill("bob");
        assertTrue(BasicSettingsRecord.save(created));
        AccountDialog dialog = new AccountDialog(frame, db, false, "" + created.getAccountId(), new Account(db));
        assertEquals("" + created.getAccountId(), dialog.nameField.getText());
        assertTrue(dialog.detailsTable.getRowCount() > 0);
    }

    @Test(timeout = 30000)
    public void countChoiceEnablesTheValueFields() throws Exception {
        ActionController controller = new ActionController(null, new Session(db, "1"));
        new Session(db, "2");
        assertEquals(1, java.util.logging.Logger.getLogger(Session.class.getName()).getHandlers().length); // one log line per record
        controller.countChoice.setSelectedIndex(2);
        assertTrue(controller.valueField3.isEnabled());
        assertFalse(controller.valueField4.isEnabled());
        controller.valueField1.setText("v1");
        controller.valueField2.setText("v2");
        assertNotNull(ToolsTestSupport.modal(() -> ActionController.runValidate(controller))); // field 3 is blank
        controller.valueField3.setText("v3");
        assertTrue(ActionController.runValidate(controller));
        controller.countChoice.setSelectedIndex(29); // 30 fields: the two closed ones are not checked
        for (int i = 4; i <= 30; i++) {
            ((javax.swing.JTextField) ActionController.class.getDeclaredField("valueField" + i).get(controller)).setText("v" + i);
        }
        assertTrue(ActionController.runValidate(controller));
    }

    @Test
    public void settingsPanelButtonsClearRowsAndToggleTheSpinner() throws Exception {
        SettingsPanel panel = fill("carol").progressPanel;
        SettingsPanel.callPutRow(panel, "1", "one");
        assertEquals(1, panel.table.getRowCount());
        panel.searchButton.doClick();
        assertEquals(0, panel.table.getRowCount());
        panel.radioSecOff.doClick();
        assertFalse(panel.secondSpinner.isEnabled());
        panel.radioSecOn.doClick();
        assertTrue(panel.secondSpinner.isEnabled());
    }

    @Test
    public void editAnAccountsGroups() throws Exception {
        BasicSettingsRecord created = fill("dave");
        created.groupList.setSelectedIndex(0);
        created.addOneButton.doClick();
        assertTrue(BasicSettingsRecord.save(created));
        ExtendedSettingsRecord dialog = new ExtendedSettingsRecord(frame, db, false, created.getAccountId());
        assertEquals("[g1]", dialog.getGroupIds().toString());
        dialog.chosenData.setSelectedIndex(0);
        click(dialog, "SubmitActionListener");
        dialog.savedData.setSelectedIndex(0);
        click(dialog, "InsertActionListener");
        assertEquals("[g2]", dialog.getGroupIds().toString());
        click(dialog, "EditPanelListener");
        assertTrue(dialog.saved);
        assertEquals("[g2]", new ExtendedSettingsRecord(frame, db, false, created.getAccountId()).getGroupIds().toString());
    }

    @Test
    public void aFailedRenameLeavesLaterChangesCommitted() throws Exception {
        BasicSettingsRecord created = fill("erin");
        assertTrue(BasicSettingsRecord.save(created));
        AccountDialog dialog = new AccountDialog(frame, db, false, "" + created.getAccountId(), new Account(db));
        dialog.nameField.setText("erin2");
        // the owner's query is hidden and finds nothing: the dialog ends on its error
        assertNotNull(ToolsTestSupport.modal(() -> AccountDialog.checkAndSave(dialog)));
        ExtendedSettingsRecord edit = new ExtendedSettingsRecord(frame, db, false, created.getAccountId());
        edit.chosenData.setSelectedIndex(0);
        click(edit, "SubmitActionListener");
        click(edit, "EditPanelListener");
        Database again = new Database(); // a second connection sees committed data only
        assertEquals("[g1]", new ExtendedSettingsRecord(frame, again, false, created.getAccountId()).getGroupIds().toString());
    }

    @Test
    public void mediaOptionsAreKeptPerAccount() throws Exception {
        int[] ids = new int[2];
        for (int i = 0; i < 2; i++) {
            BasicSettingsRecord created = fill("media" + i);
            assertTrue(BasicSettingsRecord.save(created));
            ids[i] = created.getAccountId();
            ExtendedSettingsRecord dialog = new ExtendedSettingsRecord(frame, db, false, ids[i]);
            dialog.settingsPanel.optionsPanel.setChecks(i == 0, i == 1, true);
            click(dialog, "EditPanelListener");
        }
        for (int i = 0; i < 2; i++) {
            calypso.tools.multimedia.OptionsPanel options =
                    new ExtendedSettingsRecord(frame, db, false, ids[i]).settingsPanel.optionsPanel;
            options.setChecks(i == 0, i == 1, true);
            assertFalse(options.hasChanges());
        }
    }

    static void click(java.awt.Container c, String name) {
        for (java.awt.Component k : c.getComponents()) {
            if (name.equals(k.getName())) {
                ((javax.swing.AbstractButton) k).doClick();
            } else if (k instanceof java.awt.Container) {
                click((java.awt.Container) k, name);
            }
        }
    }
}
