package calypso.tools.nvision;

import calypso.Database;
import calypso.Messages;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;

/**
 * The named-entry editor: choose an entry, edit its name and its flag bits, search the entries,
 * and store the changes in the database. The record editor below it edits the rows of the
 * chosen entry and reports its unsaved changes to this frame.
 */
public class Flags extends JFrame implements RefreshCallback {
    static int flagBits = 0;
    static final int BITS = 8;
    static final int MAX_NAME = 80;

    JComboBox choiceCombo = new JComboBox();
    JComboBox editCombo = new JComboBox();
    Vector entries = new Vector();
    Vector ids = new Vector();
    Vector bits = new Vector();
    boolean mouseDown;
    boolean updating;
    JTextField searchField = new JTextField(12);
    JButton searchButton = new JButton();
    JButton toggleButton = new JButton();
    JButton clearButton = new JButton();
    JButton reloadButton = new JButton();
    JButton applyButton = new JButton();
    JButton okButton = new JButton();
    JButton closeButton = new JButton();
    JLabel statusLabel = new JLabel(" ");
    LimitedTableModel flagModel = new LimitedTableModel();
    ReadOnlyTableModel entryModel = new ReadOnlyTableModel();
    HeaderTable flagTable = new HeaderTable(this, flagModel);
    HeaderTable entryTable = new HeaderTable(this, entryModel);
    JSplitPane splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
    RecordEditorPanel editor;
    ConfirmDialog confirmDialog;

    private final Database database;
    private Vector stored = new Vector();
    private boolean searchActive;
    private int shown = -1;

    public Flags(JFrame owner, Database database) {
        this.database = database;
        editCombo.setEditable(true);
        JTextField cellField = new JTextField();
        flagTable.setDefaultEditor(Object.class, new DefaultCellEditor(cellField));
        confirmDialog = new ConfirmDialog(this, getTitle());

        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
        top.add(choiceCombo);
        top.add(editCombo);
        top.add(searchField);
        top.add(searchButton);
        JPanel tables = new JPanel(new GridLayout(1, 2));
        tables.add(new JScrollPane(entryTable));
        tables.add(new JScrollPane(flagTable));
        splitPane.setTopComponent(tables);
        splitPane.setDividerLocation(190);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        for (JButton b : new JButton[] {toggleButton, clearButton, reloadButton, applyButton, okButton, closeButton}) {
            buttons.add(b);
        }
        JPanel bottom = new JPanel(new BorderLayout());
        bottom.add(statusLabel, BorderLayout.CENTER);
        bottom.add(buttons, BorderLayout.EAST);
        getContentPane().add(top, BorderLayout.NORTH);
        getContentPane().add(splitPane, BorderLayout.CENTER);
        getContentPane().add(bottom, BorderLayout.SOUTH);

        choiceCombo.addActionListener(new ComboSelectionListener(this));
        choiceCombo.addActionListener(new ComboTextListener(this));
        choiceCombo.addMouseListener(new FrameMouseReleaseListener(this));
        editCombo.addActionListener(new ComboEditListener(this));
        editCombo.addMouseListener(new FrameMousePressListener(this));
        JTextField nameField = (JTextField) editCombo.getEditor().getEditorComponent();
        nameField.addActionListener(new ComboActionListener(this));
        nameField.getDocument().addDocumentListener(new FrameInsertRemoveListener(this));
        cellField.getDocument().addDocumentListener(new FrameDocumentListener(this));
        flagModel.addTableModelListener(new FrameTableChangeListener(this));
        entryModel.addTableModelListener(new FrameTableEditListener(this));
        searchField.addKeyListener(new SearchKeyAdapter(this));
        searchField.addActionListener(new FrameSearchListener(this));
        searchButton.addActionListener(new FrameSearchListener(this));
        toggleButton.addActionListener(new FrameToggleListener(this));
        clearButton.addActionListener(new FrameClearListener(this));
        reloadButton.addActionListener(new FrameRefreshListener(this));
        applyButton.addActionListener(new GuardedActionListener(this));
        okButton.addActionListener(new ComboCommitListener(this));
        closeButton.addActionListener(new FrameHideListener(this));
        addWindowListener(new FocusOnOpenListener(this));

        load();
        setSize(820, 640);
        setLocationRelativeTo(owner);
    }

    /** Reads the entries from the database and shows the first one. */
    private void load() {
        Vector cols = new Vector();
        cols.add("entry_id");
        cols.add("entry_name");
        cols.add("entry_flags");
        Vector rows = new Vector();
        try {
            rows = database.queryRowsWithParams(
                    "SELECT entry_id, entry_name, entry_flags FROM nvision_entry ORDER BY entry_name", new Object[0], cols);
        } catch (Exception e) {
            setStatus(this, e.getMessage());
        }
        entries.clear();
        ids.clear();
        bits.clear();
        for (int i = 0; i < rows.size(); i++) {
            Vector row = (Vector) rows.get(i);
            ids.add(row.get(0));
            entries.add(row.get(1));
            bits.add(Integer.valueOf(row.get(2).toString()));
        }
        Vector items = new Vector();
        for (int i = 0; i < rows.size(); i++) {
            Vector row = (Vector) rows.get(i);
            Vector item = new Vector();
            item.add(row.get(0));
            item.add(row.get(1));
            item.add(row.get(2));
            items.add(item);
        }
        editor = new RecordEditorPanel(items, "", "", database, RecordEditorPanel.MODE_SPECIAL);
        editor.addListener(this);
        splitPane.setBottomComponent(editor);
        shown = -1;
        fillCombos(entries.isEmpty() ? -1 : 0);
        stored = snapshot();
        applyButton.setEnabled(false);
        if (!entries.isEmpty()) {
            choiceCombo.setSelectedIndex(0);
        } else {
            refreshEntry(this);
        }
    }

    /** Refills both combos and the entry table from the entries, selecting one of them. */
    private void fillCombos(int selected) {
        updating = true;
        Object chosen = selected == -1 ? null : entries.get(selected);
        DefaultComboBoxModel choices = new DefaultComboBoxModel(new Vector(entries));
        choices.setSelectedItem(chosen);
        choiceCombo.setModel(choices);
        DefaultComboBoxModel edits = new DefaultComboBoxModel(new Vector(entries));
        edits.setSelectedItem(chosen);
        editCombo.setModel(edits);
        Vector rows = new Vector();
        for (int i = 0; i < entries.size(); i++) {
            Vector row = new Vector();
            row.add(ids.get(i) == null ? "" : ids.get(i));
            row.add(entries.get(i));
            row.add(bits.get(i));
            rows.add(row);
        }
        Vector names = new Vector();
        names.add(Messages.get(0));
        names.add(Messages.get(1));
        names.add(Messages.get(2));
        entryModel.setDataVector(rows, names);
        if (selected != -1) {
            entryTable.setRowSelectionInterval(selected, selected);
        }
        updating = false;
    }

    /** Takes the typed name as the new name of the chosen entry, or as a new entry if none is chosen. */
    void updateSelection() {
        String name = editCombo.getEditor().getItem().toString().trim();
        int index = choiceCombo.getSelectedIndex();
        prepareRow(this);
        if (index == -1) {
            entries.add(name);
            ids.add(null);
            bits.add(Integer.valueOf(0));
            index = entries.size() - 1;
        } else {
            entries.set(index, name);
        }
        fillCombos(index);
        shown = index;
        applyEntryText(this, name);
        refreshEntry(this);
        setPending(this, true);
    }

    static boolean validateEntry(Flags f, String text, int index) {
        String name = text.trim();
        boolean valid = name.length() > 0 && name.length() <= MAX_NAME;
        for (int i = 0; valid && i < f.entries.size(); i++) {
            valid = i == index || !name.equalsIgnoreCase(f.entries.get(i).toString());
        }
        if (!valid) {
            showError(f, f.getTitle(), Messages.getError(25));
        }
        return valid;
    }

    static void setBusy(Flags f, boolean busy) {
        f.setCursor(Cursor.getPredefinedCursor(busy ? Cursor.WAIT_CURSOR : Cursor.DEFAULT_CURSOR));
    }

    /** True once every change is stored; a failed store shows in the status line. */
    static boolean isValid(Flags f) {
        try {
            if (hasPending(f)) {
                setPending(f, false);
            }
            return true;
        } catch (RuntimeException e) {
            setStatus(f, e.getMessage());
            return false;
        }
    }

    static void showError(Flags f, Object title, Object message) {
        JOptionPane.showMessageDialog(f, message, String.valueOf(title), JOptionPane.ERROR_MESSAGE);
    }

    /** The text of a key in the bundle, or the default where the bundle has none. */
    static Object buildMessage(Flags f, String key, String text) {
        try {
            return RecordEditorPanel.messages.getString(key);
        } catch (Exception e) {
            return text;
        }
    }

    /** Keeps the flag values shown in the table with the entry they belong to, then follows the choice. */
    static void prepareRow(Flags f) {
        if (f.shown != -1 && f.shown < f.bits.size()) {
            f.bits.set(f.shown, Integer.valueOf(f.tableBits()));
        }
        f.shown = f.choiceCombo.getSelectedIndex();
    }

    /** The flag value that the table shows, bit n in row n. */
    private int tableBits() {
        int value = 0;
        for (int i = 0; i < flagModel.getRowCount(); i++) {
            if ("1".equals(String.valueOf(flagModel.getValueAt(i, 1)).trim())) {
                value |= 1 << i;
            }
        }
        return value;
    }

    /** The entries as they stand now, the shown entry with the bits in its table. */
    private Vector snapshot() {
        Vector now = new Vector();
        for (int i = 0; i < entries.size(); i++) {
            now.add(ids.get(i) + "|" + entries.get(i) + "|" + (i == shown ? Integer.valueOf(tableBits()) : bits.get(i)));
        }
        return now;
    }

    static void applyEntryText(Flags f, String text) {
        boolean was = f.updating;
        f.updating = true;
        f.editCombo.getEditor().setItem(text);
        f.updating = was;
    }

    /** Shows the flag bits of the chosen entry; only a chosen entry's bits can be edited. */
    static void refreshEntry(Flags f) {
        Vector rows = new Vector();
        int value = f.shown == -1 ? 0 : ((Integer) f.bits.get(f.shown)).intValue();
        for (int i = 0; i < BITS; i++) {
            Vector row = new Vector();
            row.add(Integer.valueOf(i));
            row.add(String.valueOf((value >> i) & 1));
            rows.add(row);
        }
        Vector names = new Vector();
        names.add(Messages.get(0));
        names.add(Messages.get(2));
        f.flagModel.setEditableRowLimit(f.shown == -1 ? 0 : BITS);
        f.flagModel.setDataVector(rows, names);
        if (f.shown != -1) {
            f.entryTable.setRowSelectionInterval(f.shown, f.shown);
        }
    }

    /** Chooses the record editor's parent item of the given name. */
    static void selectEntry(Flags f, String name) {
        for (int i = 0; i < f.editor.items.size(); i++) {
            if (((Vector) f.editor.items.get(i)).get(1).toString().trim().equals(name)) {
                f.editor.primaryCombo.setSelectedIndex(i);
                return;
            }
        }
    }

    /** Leaves the chosen entry, so that a name typed next makes a new entry. */
    static void clear(Flags f) {
        prepareRow(f);
        f.fillCombos(-1);
        f.shown = -1;
        applyEntryText(f, "");
        refreshEntry(f);
        f.entryTable.clearSelection();
    }

    /** Reads the entries again; unstored changes are dropped only once the user confirms. */
    static void reload(Flags f) {
        if (hasPending(f) && !f.confirmDialog.ask()) {
            return;
        }
        f.load();
    }

    /** Finds the next entry whose name holds the search text. */
    static void search(Flags f) {
        String text = f.searchField.getText().trim().toLowerCase();
        int count = f.entries.size();
        int start = f.searchActive ? f.choiceCombo.getSelectedIndex() + 1 : 0;
        for (int n = 0; text.length() > 0 && n < count; n++) {
            int i = (start + n) % count;
            if (f.entries.get(i).toString().toLowerCase().contains(text)) {
                f.choiceCombo.setSelectedIndex(i);
                setSearchActive(f, true);
                return;
            }
        }
        Toolkit.getDefaultToolkit().beep();
    }

    /** Flips the chosen flag bit of the chosen entry. */
    static void toggle(Flags f) {
        int row = f.flagTable.getSelectedRow();
        if (row == -1 || !f.flagModel.isCellEditable(row, 1)) {
            return;
        }
        f.flagModel.setValueAt("1".equals(f.flagModel.getValueAt(row, 1)) ? "0" : "1", row, 1);
    }

    /** After an edit, shows whether changes wait; clearing the mark stores them in the database. */
    static void setPending(Flags f, boolean state) {
        if (!state && hasPending(f)) {
            f.store();
        }
        f.applyButton.setEnabled(hasPending(f));
    }

    /** True while the entries or the record editor's rows differ from what is stored. */
    static boolean hasPending(Flags f) {
        return f.editor.isDirty() || !f.snapshot().equals(f.stored);
    }

    static void setStatus(Flags f, String text) {
        f.statusLabel.setText(text);
    }

    static void setSearchActive(Flags f, boolean active) {
        f.searchActive = active;
    }

    /** Writes the entries and the record editor's rows; throws when the database refuses. */
    private void store() {
        if (flagTable.isEditing()) {
            flagTable.getCellEditor().stopCellEditing();
        }
        int chosen = choiceCombo.getSelectedIndex();
        prepareRow(this);
        for (int i = 0; i < entries.size(); i++) {
            boolean done;
            try {
                done = ids.get(i) == null
                        ? database.execute("INSERT INTO nvision_entry (entry_name, entry_flags) VALUES (?, ?)",
                                new Object[] {entries.get(i), bits.get(i)})
                        : database.execute("UPDATE nvision_entry SET entry_name = ?, entry_flags = ? WHERE entry_id = ?",
                                new Object[] {entries.get(i), bits.get(i), ids.get(i)});
            } catch (Exception e) {
                throw new IllegalStateException(e.getMessage(), e);
            }
            if (!done) {
                throw new IllegalStateException(Messages.getError(25));
            }
        }
        if (editor.isDirty()) {
            editor.saveRows();
        }
        String name = chosen == -1 ? null : entries.get(chosen).toString();
        load();
        if (name != null) {
            choiceCombo.setSelectedItem(name);
        }
    }

    /** The record editor reports unsaved rows. */
    public void notifyChanged(boolean state) {
        setPending(this, true);
    }
}
