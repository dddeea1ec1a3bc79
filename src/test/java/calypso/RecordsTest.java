package calypso;

import static org.junit.Assert.*;

import java.awt.Frame;
import java.util.Vector;
import javax.swing.DefaultListModel;
import javax.swing.SwingUtilities;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import calypso.Network.Account;
import calypso.Security.KeyValidator;

/** The records dialogs, opened as the main window opens them, on data made here. */
public class RecordsTest {
    static int run;
    MainFrame frame;
    Database db;

    @Before
    public void open() throws Exception {
        System.setProperty("calypso.db.url", TestDb.url("records" + run++));
        frame = MainFrameTest.start();
        db = frame.getDatabase();
    }

    @After
    public void close() {
        for (Frame f : Frame.getFrames()) {
            f.dispose();
        }
        System.clearProperty("calypso.db.url");
    }

    void sql(String statement, Object... params) throws Exception {
        assertTrue(db.execute(statement, params));
    }

    int count(String table) throws Exception {
        Vector cols = new Vector();
        cols.add("N");
        return Integer.parseInt((String) ((Vector) db.queryRowsWithParams(
                "SELECT COUNT(*) N FROM " + table, new Object[0], cols).get(0)).get(0));
    }

    @Test
    public void deleteDialogDeletesTheSelectedEntries() throws Exception {
        for (int i = 1; i <= 3; i++) {
            sql("INSERT INTO rec_message (id, label) VALUES (?, ?)", i, "m" + i);
        }
        DeleteDialog dialog = new DeleteDialog(frame, db, false, new Account(db));
        assertEquals(3, dialog.list.getModel().getSize());
        dialog.list.setSelectedIndices(new int[] {0, 2});
        new DeleteTask(dialog).run();
        assertTrue(dialog.changed);
        assertEquals("m2", dialog.list.getModel().getElementAt(0));
        assertEquals(1, count("rec_message"));
    }

    @Test
    public void deleteRefusedWithoutAccount() throws Exception {
        sql("INSERT INTO rec_message (id, label) VALUES (?, ?)", 7, "m7");
        DeleteRequest request = new DeleteRequest(db, 7, null);
        assertFalse(request.succeeded());
        assertEquals("m7", request.getErrorMessage());
        assertEquals(1, count("rec_message"));
    }

    @Test
    public void entryListBrowsesByCategoryAndDeletes() throws Exception {
        sql("INSERT INTO rec_category VALUES (?, ?)", "a", "Alpha");
        sql("INSERT INTO rec_category VALUES (?, ?)", "b", "Beta");
        sql("INSERT INTO rec_entry (cat_key, entry_key, name, detail) VALUES (?, ?, ?, ?)", "a", "1", "one", "d1");
        sql("INSERT INTO rec_entry (cat_key, entry_key, name, detail) VALUES (?, ?, ?, ?)", "a", "2", "two", "d2");
        sql("INSERT INTO rec_entry (cat_key, entry_key, name, detail) VALUES (?, ?, ?, ?)", "b", "3", "three", "d3");
        EntryListDialog dialog = new EntryListDialog(frame, db, new Account(db), false);
        assertEquals(2, dialog.categoryCombo.getItemCount());
        assertEquals(2, dialog.itemList.getModel().getSize());
        assertEquals("one", dialog.nameLabel.getText());
        assertEquals("d1", dialog.detailLabel.getText());
        dialog.removeCategoryButton.doClick();
        assertEquals(1, dialog.itemList.getModel().getSize());
        dialog.categoryCombo.setSelectedIndex(1);
        assertEquals("three", dialog.itemList.getModel().getElementAt(0));
        dialog.clearButton.doClick();
        assertEquals(1, dialog.categoryCombo.getItemCount());
        assertEquals(1, count("rec_entry"));
        dialog.addButton.doClick();
        assertEquals(0, count("rec_entry") + count("rec_category"));
    }

    @Test
    public void profileDialogRenamesAProfile() throws Exception {
        sql("INSERT INTO rec_profile VALUES (?, 't1', 't2', 't3', 'g1', 'g2', 's1', 's2', 's3', 's4', 's5', NULL)", "p1");
        sql("INSERT INTO rec_profile_row VALUES (?, 'a', 'b', 'c', 'd')", "p1");
        ProfileDialog dialog = new ProfileDialog(frame, db, false, "p1", new Account(db));
        assertEquals("p1", dialog.nameField.getText());
        assertEquals(5, dialog.statusCombo.getItemCount());
        assertEquals(1, dialog.table.getRowCount());
        dialog.nameField.setText("p2");
        dialog.cancelButton.doClick();
        assertTrue(dialog.saved);
        assertEquals("p2", new EntryCommitter(db, "").getAllEntries().get(0).toString().replaceAll("[\\[\\]]", ""));
    }

    @Test
    public void eventEditDialogMovesEntriesAndStores() throws Exception {
        sql("INSERT INTO rec_library_entry VALUES ('v1', 'page one', 1), ('v2', 'page two', 1), ('v3', 'field', 2)");
        EventEditDialog dialog = new EventEditDialog(frame, db, false, 5);
        assertEquals(2, dialog.pageList.getModel().getSize());
        dialog.pageList.setSelectedIndex(1);
        dialog.removePageButton.doClick();
        dialog.listEntries.setSelectedIndex(0);
        dialog.editButton.doClick();
        assertEquals("page two", dialog.headerList.getModel().getElementAt(0));
        dialog.nameField.setText("item");
        dialog.okButton.doClick();
        assertTrue(dialog.changed);
        EventEditDialog again = new EventEditDialog(frame, db, false, 5);
        assertEquals("item", again.nameField.getText());
        assertEquals(1, again.pageList.getModel().getSize());
        assertEquals("v2", again.headerValues.get(0));
        assertEquals("v3", again.fieldValues.get(0));
    }

    @Test
    public void accountIsStoredWithItsListsOnceByName() throws Exception {
        DeleteRequest account = new DeleteRequest(db, new Account(db));
        account.setUserName("alice");
        Vector groups = new Vector();
        groups.add("g1");
        account.setGroupIds(groups);
        assertTrue(account.save());
        DeleteRequest again = new DeleteRequest(db, new Account(db));
        again.setUserName("alice");
        assertFalse(again.save());
        assertTrue(again.aborted);
        DeleteRequest listed = new DeleteRequest(db, account.getId());
        listed.load();
        assertEquals("alice", listed.getTitle());
        assertEquals("g1", ((Vector) listed.getEntries().get(0)).get(0));
        assertEquals(1, listed.listUsers().size());
    }

    @Test
    public void keyValidatorRefusesBadInput() {
        assertFalse(KeyValidator.isValid(" "));
        assertFalse(KeyValidator.isValid("a'b"));
        assertFalse(KeyValidator.isWellFormed("1abc"));
        assertFalse(KeyValidator.isWellFormed("a b"));
        assertFalse(KeyValidator.isAllowed("a/b"));
        assertTrue(KeyValidator.isWellFormed("abc") && KeyValidator.isAllowed("a.b-c_1"));
        assertFalse(KeyValidator.passwordsMatch("ab".toCharArray(), "ac".toCharArray()));
        assertFalse(KeyValidator.passwordsMatch(new char[0], new char[0]));
    }

    @Test
    public void ownershipChecksNeedStoredData() throws Exception {
        sql("INSERT INTO rec_account (name) VALUES (?)", "owner1");
        assertFalse(new Account().authenticate("1", "owner1"));
        assertFalse(new Account(db).authenticate("1", "nobody"));
        assertTrue(new Account(db).authenticate("1", "owner1"));
        assertFalse(new Account(db).allowsChange("1", "noprofile"));
    }
}
