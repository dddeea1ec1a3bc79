package calypso;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * The account dialog that edits a stored account (its listeners name it EditPanel): the account's groups
 * are moved between the available list and the account's list, its settings panel follows, and the
 * lists are stored again on save. The selections its settings panel reads are here as well.
 */
public class ExtendedSettingsRecord extends BaseDialog {
    Vector groupIds = new Vector(), selectedIds = new Vector(), selectedNames = new Vector(),
            selectedGroups = new Vector(), selectedBlocks = new Vector();
    /** Available groups (labels, keys) and the account's groups (labels, keys). */
    Vector availableList = new Vector(), chosenList = new Vector(), availableItems = new Vector(),
            chosenItems = groupIds;
    JList chosenData, savedData;
    SettingsPanel settingsPanel;
    JTabbedPane tabs = new JTabbedPane();
    ResourceBundle labelBundle = SettingsPanel.labelBundle;
    boolean modified, saved;
    int count;
    private final DeleteRequest account;

    public ExtendedSettingsRecord(JFrame frame, OwnerWindow owner, boolean modal, int accountId) throws DataException {
        super(frame, owner, null, modal);
        account = new DeleteRequest((RemoteService) owner, accountId);
        account.load();
        Vector rows = new LibraryQuery((RemoteService) owner).listGroups(), mine = new Vector(), others = new Vector();
        for (Object row : rows) {
            (account.getEntries().contains(new Vector(java.util.Arrays.asList(((Vector) row).get(1), "groupIds")))
                    ? mine : others).add(row);
        }
        chosenData = ListTransfer2.fill(others, availableList, chosenList);
        savedData = ListTransfer2.fill(mine, availableItems, chosenItems);
        settingsPanel = new SettingsPanel(this, accountId, (ServerConnection) owner);
        settingsPanel.setKind(SettingsPanel.KIND_EXTENDED);
        settingsPanel.applyLookup(groupIds, true, 2);
        JPanel lists = new JPanel(), buttons = new JPanel(), south = new JPanel();
        ListTransfer2.add(lists, chosenData);
        ListTransfer2.add(buttons, 240, new SubmitActionListener(this));
        ListTransfer2.add(buttons, 240, new ImportAction(this));
        ListTransfer2.add(buttons, 240, new ResultsActionListener(this));
        ListTransfer2.add(buttons, 240, new SearchActionListener3(this));
        ListTransfer2.add(buttons, 240, new RefreshListener(this));
        ListTransfer2.add(buttons, 240, new ReloadActionListener(this));
        ListTransfer2.add(buttons, 240, new ValidatedTransferListener(this));
        ListTransfer2.add(buttons, 241, new InsertActionListener(this));
        ListTransfer2.add(buttons, 241, new SelectionActionListener3(this));
        ListTransfer2.add(buttons, 241, new QueryRunListener(this));
        buttons.setLayout(new java.awt.GridLayout(0, 1));
        lists.add(buttons);
        ListTransfer2.add(lists, savedData);
        tabs.add(lists, Messages.get(56));
        tabs.add(settingsPanel, Messages.get(59));
        tabs.addChangeListener(new TabChangeListener(this));
        ListTransfer2.add(south, 40, new EditPanelListener(this));
        getContentPane().add(tabs, BorderLayout.CENTER);
        getContentPane().add(south, BorderLayout.SOUTH);
        setTitle(account.getTitle());
        pack();
    }

    static void setBusy(ExtendedSettingsRecord dialog, boolean busy) {
        dialog.setCursor(Cursor.getPredefinedCursor(busy ? Cursor.WAIT_CURSOR : Cursor.DEFAULT_CURSOR));
    }

    void setModified(boolean value) {
        modified = value;
    }

    void setSaveEnabled(boolean value) {
        modified |= value;
    }

    static void adjustCount(ExtendedSettingsRecord dialog, int amount) {
        dialog.count += amount;
    }

    /** As on creation: more groups than the limit are refused, else they are counted. */
    static boolean isCountInvalid(ExtendedSettingsRecord dialog, int amount) {
        if (dialog.count + amount > 65536)
            return true;
        adjustCount(dialog, amount);
        return false;
    }

    static void showMessage(ExtendedSettingsRecord dialog, String title, String message) {
        JOptionPane.showMessageDialog(dialog, message, title, 0);
    }

    /** The settings tab shows a complete account only. */
    boolean isComplete() {
        return account.getTitle().length() > 0;
    }

    /** OK: the lists and the settings are stored, and the dialog closes. */
    void performAction() {
        saved = account.update(groupIds, chosenList);
        if (!saved) {
            showMessage(this, Messages.get(317), Messages.get(316));
            return;
        }
        settingsPanel.saveAndCheck();
        dispose();
    }

    public Vector getGroupIds() {
        return groupIds;
    }

    public Vector getSelectedIds() {
        return selectedIds;
    }

    public Vector getSelectedNames() {
        return selectedNames;
    }

    public Vector getSelectedGroups() {
        return selectedGroups;
    }

    public Vector getSelectedBlocks() {
        return selectedBlocks;
    }
}
