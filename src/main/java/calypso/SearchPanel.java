package calypso;

import calypso.tools.emulation.EmulationPanel;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The search window that {@link ConnectTask} opens for an account: it searches the program's
 * entries by name, moves them between its list pairs with their keys, shows the moved entries,
 * keeps the chosen ones when it closes, and holds the account's emulation settings.
 */
public class SearchPanel extends JDialog {
    static final String ROWS = "SELECT name, entry_key FROM rec_entry WHERE LOWER(name) LIKE ?"
            + " AND entry_key NOT IN (SELECT entry_key FROM search_choice WHERE list_no = ?) ORDER BY name";
    static final String CHOSEN = "SELECT e.name, e.entry_key FROM rec_entry e JOIN search_choice c"
            + " ON c.entry_key = e.entry_key WHERE c.list_no = ? ORDER BY e.name";
    final DefaultLookAndFeelLauncher source;
    final calypso.Network.Account account;
    final Database database;
    final EmulationPanel emulationPanel;
    boolean changed, modified, searching, submitted;
    Vector moved = new Vector(), movedItems = new Vector(), results = new Vector();
    JTextField inputField = new JTextField(20);
    JCheckBox toggleBox = new JCheckBox();
    java.awt.Component toggledControl;
    /* the entries of the search window: labels and keys of each list pair */
    Vector sourceItems = new Vector(), sourceValues = new Vector(), targetItems = new Vector(), targetValues = new Vector();
    Vector leftItems = new Vector(), leftValues = new Vector(), rightItems = new Vector(), rightValues = new Vector();
    Vector searchAllIds = new Vector(), searchSelectedIds = new Vector();
    Vector searchAllNames = new Vector(), searchSelectedNames = new Vector();
    Vector browseAllIds = new Vector(), browseSelectedIds = new Vector();
    Vector browseAllNames = new Vector(), browseSelectedNames = new Vector();
    /* the same vectors under the names other listeners read */
    Vector firstTransferControl = sourceItems, secondTransferControl = sourceValues;
    Vector thirdTransferControl = targetItems, fourthTransferControl = targetValues;
    Vector sourceNames = sourceItems, targetNames = targetItems;
    Vector fromValues = sourceItems, fromLabels = sourceValues, fromNames = sourceValues;
    Vector toValues = targetItems, toLabels = targetValues, toNames = targetValues;
    JList sourceList, targetList, leftList, rightList, searchList, searchTarget, browseList, browseTarget;
    /** The entries moved last, by the three kinds of move (0 selected, 1 searched, 2 all). */
    final DefaultListModel[] shown = {new DefaultListModel(), new DefaultListModel(), new DefaultListModel()};

    public SearchPanel(MainFrame owner, DefaultLookAndFeelLauncher source, boolean modal, String password,
            calypso.Network.Account account) throws CalypsoException {
        super(owner, modal);
        this.source = source;
        this.account = account;
        database = owner.getDatabase();
        emulationPanel = new EmulationPanel(1, this);
        toggledControl = emulationPanel;
        sourceList = ListTransfer2.fill(rows(0, "%"), sourceItems, sourceValues);
        targetList = ListTransfer2.fill(chosen(0), targetItems, targetValues);
        leftList = ListTransfer2.fill(rows(1, "%"), leftItems, leftValues);
        rightList = ListTransfer2.fill(chosen(1), rightItems, rightValues);
        searchList = ListTransfer2.fill(null, searchAllIds, searchSelectedIds);
        searchTarget = ListTransfer2.fill(chosen(2), searchAllNames, searchSelectedNames);
        browseList = ListTransfer2.fill(rows(3, "%"), browseAllIds, browseSelectedIds);
        browseTarget = ListTransfer2.fill(chosen(3), browseAllNames, browseSelectedNames);
        JPanel lists = new JPanel(new GridLayout(0, 4, 5, 5));
        for (JList list : new JList[] {sourceList, targetList, leftList, rightList, searchList, searchTarget,
                browseList, browseTarget, new JList(shown[0]), new JList(shown[1]), new JList(shown[2])}) {
            ListTransfer2.add(lists, list);
        }
        JPanel top = new JPanel(), buttons = new JPanel();
        top.add(inputField);
        top.add(toggleBox);
        ListTransfer2.add(buttons, 240, new SearchActionListener6(this));
        ListTransfer2.add(buttons, 241, new SearchActionListener7(this));
        ListTransfer2.add(buttons, 242, new SearchActionListener2(this));
        ListTransfer2.add(buttons, 243, new ApplyFilterListener(this));
        ListTransfer2.add(buttons, 244, new ValidateSubmitListener(this));
        ListTransfer2.add(buttons, 245, new SearchActionListener8(this));
        ListTransfer2.add(buttons, 246, new RunQueryListener(this));
        ListTransfer2.add(buttons, 247, new RunUpdateListener(this));
        ListTransfer2.add(buttons, 42, new CloseAction(this));
        toggleBox.addActionListener(new CheckBoxToggleListener(this));
        inputField.addActionListener(e -> handleOpened(this));
        emulationPanel.setEnabled(false);
        getContentPane().add(top, BorderLayout.NORTH);
        getContentPane().add(lists, BorderLayout.CENTER);
        getContentPane().add(emulationPanel, BorderLayout.EAST);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        addWindowListener(new WindowOpenAdapter(this));
        pack();
        setLocationRelativeTo(owner);
        setVisible(true);
    }

    /** The entries whose names hold the text, less those the list pair has chosen. */
    Vector rows(int listNo, String like) throws CalypsoException {
        return database.queryRowsWithParams(ROWS, new Object[] {like, listNo}, columns());
    }

    Vector chosen(int listNo) throws CalypsoException {
        return database.queryRowsWithParams(CHOSEN, new Object[] {listNo}, columns());
    }

    private static Vector columns() {
        Vector cols = new Vector();
        cols.add("name");
        cols.add("entry_key");
        return cols;
    }

    /** Takes in a new choice of the emulation panel. */
    public void refresh() {
        changed = emulationPanel.isModified();
    }

    /** On opening: searches the entries for the text of the input field. */
    static void handleOpened(SearchPanel x) {
        try {
            DefaultListModel model = (DefaultListModel) x.searchList.getModel();
            model.clear();
            x.searchAllIds.clear();
            x.searchSelectedIds.clear();
            Vector rows = x.rows(2, "%" + x.inputField.getText().trim().toLowerCase() + "%");
            ListTransfer2.fill(rows, x.searchAllIds, x.searchSelectedIds);
            for (Object label : x.searchAllIds) {
                model.addElement(label);
            }
        } catch (CalypsoException e) {
            ((MainFrame) x.getOwner()).showMessage("", e.getMessage());
        }
    }

    /** Shows the names of the moved entries in place of those of the last move of its kind. */
    static void showResults(SearchPanel x, Vector keys, int mode) {
        x.shown[mode].clear();
        addResults(x, keys, mode);
    }

    static void showItems(SearchPanel x, Vector keys, int mode) {
        showResults(x, keys, mode);
    }

    static void addResults(SearchPanel x, Vector keys, int mode) {
        Vector cols = new Vector();
        cols.add("name");
        try {
            for (Object key : keys) {
                Vector rows = x.database.queryRowsWithParams("SELECT name FROM rec_entry WHERE entry_key = ?",
                        new Object[] {key}, cols);
                if (rows.size() > 0) {
                    x.shown[mode].addElement(((Vector) rows.get(0)).get(0));
                }
            }
        } catch (CalypsoException e) {
            ((MainFrame) x.getOwner()).showMessage("", e.getMessage());
        }
    }

    static boolean isModified(SearchPanel x) {
        return x.changed || x.modified || x.searching || x.submitted;
    }

    /** Keeps the chosen entries of each list pair. */
    static void saveChanges(SearchPanel x) {
        Vector[] keys = {x.targetValues, x.rightValues, x.searchSelectedNames, x.browseSelectedNames};
        try {
            x.database.execute("DELETE FROM search_choice", new Object[0]);
            for (int list = 0; list < keys.length; list++) {
                for (Object key : keys[list]) {
                    x.database.execute("INSERT INTO search_choice (list_no, entry_key) VALUES (?, ?)",
                            new Object[] {list, key});
                }
            }
            x.changed = x.modified = x.searching = x.submitted = false;
        } catch (CalypsoException e) {
            ((MainFrame) x.getOwner()).showMessage("", e.getMessage());
        }
    }

    /** The emulation settings open only once an entry is chosen. */
    static boolean isReady(SearchPanel x) {
        return !(x.targetValues.isEmpty() && x.rightValues.isEmpty() && x.searchSelectedNames.isEmpty()
                && x.browseSelectedNames.isEmpty());
    }

    static void setBusy(SearchPanel x, boolean busy) {
        x.setCursor(Cursor.getPredefinedCursor(busy ? Cursor.WAIT_CURSOR : Cursor.DEFAULT_CURSOR));
    }
}
