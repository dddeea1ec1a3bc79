/*
 * A dialog that edits an account record's name. The constructor loads an AccountRecord, builds a
 * GridBag layout, then fills a read-only details table and a sortable four-column entry list from
 * that record. The name field starts with the record's first detail value, and the label beside it
 * shows that value's label. Pressing OK runs validateAndSave, which checks the key format and that
 * the name is unique ignoring case, then saves through the Account; the OK listener hides the
 * dialog when that returns true. Clicking a header sorts the list's model rows in place, and
 * callers read the public saved flag.
 */
package calypso;

import javax.swing.table.JTableHeader;
import java.awt.event.MouseEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.ActionListener;
import java.awt.event.ActionEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Collections;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

import calypso.Network.Account;
import calypso.Security.KeyValidator;
import calypso.Utilities.ColumnComparator;
import calypso.Utilities.LengthLimitedDocument;

public class AccountDialog extends BaseDialog {
    /**
     * Loaded in the constructor before any UI is built; populateTables, fillFields and
     * validateAndSave all read it.
     */
    AccountRecord record;
    /**
     * Only validateAndSave sets this, and only after saveWithNotifier returns true.
     */
    public boolean saved = false;
    static final int MAX_LENGTH = 15;
    JPanel mainPanel = new JPanel();
    JButton okButton = new JButton();
    JButton cancelButton = new JButton();
    JScrollPane scrollPane = new JScrollPane();
    JTable listTable = new JTable();
    JLabel infoLabel = new JLabel();
    JTable detailsTable = new JTable();
    LengthLimitedDocument nameDocument = new LengthLimitedDocument();
    JTextField nameField = new JTextField(this.nameDocument, "", 8);
    JLabel nameLabel = new JLabel();
    GridBagLayout panelLayout = new GridBagLayout();
    /**
     * The name the record had when loaded; validateAndSave uses it so that keeping the same name,
     * in any letter case, does not count as a duplicate.
     */
    String currentName = "";
    GridBagLayout contentLayout = new GridBagLayout();
    Account account;
    /**
     * Font family name for detailsTable, assigned once by the static initializer below.
     */
    private static String bundle;

    /**
     * The steps run in a fixed order: the record must be loaded before populateTables reads its
     * entries and name, and pack comes last so the preferred sizes of the filled components are
     * used. Any exception is rethrown as a DataException carrying only the original message.
     */
    public AccountDialog(JFrame jframe, OwnerWindow ownerwindow, boolean modal, String recordKey, Account account) throws DataException {
        super(jframe, ownerwindow, new Dimension(450, 531), modal);
        this.account = account;
        try {
            // ownerwindow is cast to RemoteService, so an owner that does not implement it makes
            // construction fail with a DataException.
            this.record = new AccountRecord((RemoteService) ownerwindow, recordKey, true);
            this.record.loadRecord();
            this.initComponents();
            this.populateTables();
            this.pack();
        } catch (Exception exception) {
            throw new DataException(exception.getMessage());
        }
    }

    /**
     * Row 0 of the grid holds nameLabel and nameField, row 1 the details table, row 2 the scrolled
     * entry list (both spanning two columns), and row 3 the OK and Cancel buttons side by side.
     */
    void initComponents() throws Exception {
        this.setResizable(true);
        this.setTitle(Messages.get(200));
        this.getContentPane().setLayout(this.contentLayout);
        this.mainPanel.setLayout(this.panelLayout);
        this.mainPanel.setMaximumSize(new Dimension(600, 720));
        this.mainPanel.setMinimumSize(new Dimension(350, 450));
        this.mainPanel.setPreferredSize(new Dimension(480, 531));
        this.mainPanel.setAlignmentX(0.0F);
        this.okButton.setText(Messages.get(40));
        this.okButton.addActionListener(new AccountConfirmListener(this));
        this.cancelButton.setText(Messages.get(42));
        this.cancelButton.addActionListener(new HideWindowListener2(this));
        this.infoLabel.setText(Messages.get(658));
        this.detailsTable.setEnabled(false);
        // Anchor 10 is GridBagConstraints.CENTER and fill 1 is BOTH, so the panel takes all extra
        // space when the dialog is resized.
        this.getContentPane().add(this.mainPanel,
                new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, 10, 1, new Insets(5, 10, 0, 0), 27, -6));
        this.mainPanel.add(this.okButton,
                new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, 10, 0, new Insets(7, 67, 17, 69), 11, 0));
        this.mainPanel.add(this.nameLabel,
                new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, 17, 0, new Insets(3, 10, 0, 0), 216, 24));
        this.mainPanel.add(this.detailsTable,
                new GridBagConstraints(0, 1, 2, 1, 1.0, 1.0, 10, 1, new Insets(0, 10, 0, 11), 130, -46));
        this.mainPanel.add(this.scrollPane,
                new GridBagConstraints(0, 2, 2, 1, 1.0, 1.0, 10, 1, new Insets(10, 10, 0, 11), 26, -218));
        this.mainPanel.add(this.cancelButton,
                new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0, 10, 0, new Insets(7, 52, 17, 96), 14, 0));
        // Anchor 16 is SOUTHWEST and fill 2 is HORIZONTAL; the -16 left inset pulls the field
        // toward the label in the column to its left.
        this.mainPanel.add(this.nameField,
                new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, 16, 2, new Insets(3, -16, 0, 76), 232, 3));
        // A JTable shows its header only inside a scroll pane's viewport, which is what makes
        // header-click sorting possible here; detailsTable is added directly and so shows no
        // header.
        this.scrollPane.getViewport().add(this.listTable, null);
        // Style 1 is Font.BOLD.
        this.detailsTable.setFont(new Font(bundle, 1, 12));
        this.detailsTable.setForeground(new Color(100, 102, 156));
        this.detailsTable.setDoubleBuffered(true);
        this.detailsTable.setMaximumSize(new Dimension(350, 300));
        this.detailsTable.setPreferredSize(new Dimension(350, 300));
        // Mode 4 is JTable.AUTO_RESIZE_ALL_COLUMNS, so the label and value columns share width
        // changes.
        this.detailsTable.setAutoResizeMode(4);
        this.detailsTable.setGridColor(new Color(212, 208, 200));
        this.detailsTable.setRowHeight(22);
        this.detailsTable.setBackground(new Color(206, 207, 206));
        this.detailsTable.setRowSelectionAllowed(false);
        this.detailsTable.setShowHorizontalLines(false);
        this.detailsTable.setShowVerticalLines(false);
        this.detailsTable.setCellSelectionEnabled(false);
        this.detailsTable.setColumnSelectionAllowed(false);
        this.detailsTable.setRowSelectionAllowed(false);
        this.detailsTable.setEnabled(false);
        // Disabling listTable keeps its cells from being edited or selected; sorting is driven
        // from the header, which has its own listener.
        this.listTable.setEnabled(false);
        this.listTable.getTableHeader().addMouseListener(new ColumnClickListener(this));
        this.addWindowListener(new FocusOnOpenAdapter(this));
    }

    /**
     * Must run after initComponents and after the record is loaded. The columns are named from
     * four message ids, given widths and filled from record.getEntries, and then reordered in the
     * view only; the model keeps its original column order.
     */
    private void populateTables() throws DataException {
        boolean flag = DebugFlags.active;
        DefaultTableModel defaulttablemodel = (DefaultTableModel) this.listTable.getModel();
        String[] columnNames = new String[4];
        String firstHeader = Messages.get(460);
        columnNames[0] = firstHeader;
        String secondHeader = Messages.get(462);
        columnNames[1] = secondHeader;
        String thirdHeader = Messages.get(461);
        columnNames[2] = thirdHeader;
        String fourthHeader = Messages.get(463);
        columnNames[3] = fourthHeader;
        defaulttablemodel.setColumnIdentifiers(columnNames);
        // The columns are fetched before the moves at the end, while view and model order still
        // match, so each width belongs to the model column with the same index.
        TableColumn firstColumn = this.listTable.getColumnModel().getColumn(0);
        TableColumn secondColumn = this.listTable.getColumnModel().getColumn(1);
        TableColumn thirdColumn = this.listTable.getColumnModel().getColumn(2);
        TableColumn fourthColumn = this.listTable.getColumnModel().getColumn(3);
        firstColumn.setPreferredWidth(100);
        secondColumn.setPreferredWidth(120);
        thirdColumn.setPreferredWidth(120);
        fourthColumn.setPreferredWidth(125);
        Vector rows = this.record.getEntries();
        int index = 0;
        while (index < rows.size()) {
            Vector row = (Vector) rows.get(index);
            // The element at index 3 is dropped so the rest fill the four model columns; an entry
            // a,b,c,d,e becomes a,b,c,e. An entry with three or fewer elements throws, and the
            // constructor turns that into a DataException.
            row.removeElementAt(3);
            defaulttablemodel.addRow(row);
            index++;
            if (flag)
                break;
        }
        // currentName is captured before the user can edit anything; fillFields then puts the
        // record's first detail value into nameField.
        this.currentName = this.record.getName();
        this.fillFields(this.record);
        // moveColumn(1, 0) turns view order 0,1,2,3 into 1,0,2,3, and moveColumn(3, 2) then gives
        // 1,0,3,2, so the headers appear as messages 462, 460, 463, 461.
        this.listTable.moveColumn(1, 0);
        this.listTable.moveColumn(3, 2);
        // With reordering off, users cannot change this view order.
        this.listTable.getTableHeader().setReorderingAllowed(false);
    }

    /**
     * Returns true when the dialog may close. The typed name must pass KeyValidator and must not
     * equal, ignoring case, the first column of any row from listNames unless it also equals
     * currentName. For example, with currentName "Main" the input "MAIN" passes, but "Other" fails
     * when a row holds "other".
     */
    private boolean validateAndSave() {
        boolean flag = DebugFlags.active;
        String name = this.nameField.getText();
        if (!KeyValidator.isValid(name)) {
            // Message type 0 is JOptionPane.ERROR_MESSAGE, as in the other dialogs below.
            JOptionPane.showMessageDialog(this, Messages.get(360), Messages.get(361), 0);
            return false;
        }
        try {
            new Vector();
            Vector records = this.record.listNames();
            int index = 0;
            while (index < records.size()) {
                Vector row = (Vector) records.get(index);
                String existingName = row.get(0).toString().toLowerCase();
                if (existingName.compareTo(name.toLowerCase()) == 0 && this.currentName.toLowerCase().compareTo(name.toLowerCase()) != 0) {
                    JOptionPane.showMessageDialog(this, Messages.get(362), Messages.get(363), 0);
                    return false;
                }
                index++;
                if (flag)
                    break;
            }
            // The name is set on the record before saving, so after a failed save the record
            // object still holds the typed name.
            this.record.setName(name);
            if (this.record.saveWithNotifier(this.account)) {
                this.saved = true;
                if (!flag)
                    return true;
            }
            // A false result from saveWithNotifier lands here and keeps the dialog open.
            JOptionPane.showMessageDialog(this, Messages.get(364), Messages.get(365), 0);
            return false;
        } catch (DataException exception) {
            JOptionPane.showMessageDialog(this, exception.getMessage(), Messages.get(365), 0);
            return true;
        }
    }

    /**
     * buildTableRows must give two parallel vectors, labels at 0 and values at 1, each with at
     * least one element. The first pair feeds nameLabel and nameField, and the remaining pairs
     * become the two columns of detailsTable.
     */
    private void fillFields(AccountRecord record) {
        Vector details = record.buildTableRows();
        Object label = ((Vector) details.get(0)).remove(0);
        Object value = ((Vector) details.get(1)).remove(0);
        this.nameField.setText(value.toString());
        this.nameLabel.setText(label.toString());
        // The model gets one row per remaining label; its columns are then cleared and re-added
        // from the two vectors, which fill those rows in order.
        DefaultTableModel defaulttablemodel = new DefaultTableModel(((Vector) details.get(0)).size(), 2);
        defaulttablemodel.setColumnCount(0);
        defaulttablemodel.addColumn("", (Vector) details.get(0));
        defaulttablemodel.addColumn("", (Vector) details.get(1));
        this.detailsTable.setModel(defaulttablemodel);
        ((DefaultTableModel) this.detailsTable.getModel()).fireTableStructureChanged();
    }

    /**
     * Sorts the model's row vectors in place by the given model column, then repaints; no table
     * model event is fired, so the view just redraws from the reordered data.
     */
    private void sortByColumn(int column) {
        ColumnComparator columncomparator = new ColumnComparator(column);
        Collections.sort(((DefaultTableModel) this.listTable.getModel()).getDataVector(), columncomparator);
        this.listTable.repaint();
    }

    // access helpers for the dialog's listeners
    static boolean checkAndSave(AccountDialog dialog) {
        // True means either the save went through or a DataException was reported; in both cases
        // the caller hides the dialog.
        return dialog.validateAndSave();
    }

    static void sortTable(AccountDialog dialog, int column) {
        dialog.sortByColumn(column);
    }

    // decodes the obfuscated string constant
    static {
        String encoded = "";
        char[] cs = encoded.toCharArray();
        int length = cs.length;
        int index = 0;
        for (/**/; length > index; index++) {
            int value = cs[index] ^ (index % 5 == 0 ? 15 : (index % 5 == 1 ? 127 : (index % 5 == 2 ? 43 : (index % 5 == 3 ? 29 : 78))));
            cs[index] = (char) value;
        }
        encoded = new String(cs);
        bundle = encoded.intern();
    }

    /** Saves the account's new name and closes the dialog when the save is accepted. */
    static class AccountConfirmListener implements ActionListener {
        private final AccountDialog dialog;

        AccountConfirmListener(AccountDialog dialog) {
            this.dialog = dialog;
        }

        public void actionPerformed(ActionEvent event) {
            // A false result leaves the dialog open so the user can correct the name.
            if (AccountDialog.checkAndSave(dialog)) {
                dialog.setVisible(false);
            }
        }
    }

    /** Sorts the account's entries by the column whose header is clicked. */
    static class ColumnClickListener extends MouseAdapter {
        private final AccountDialog dialog;

        ColumnClickListener(AccountDialog dialog) {
            this.dialog = dialog;
        }

        public void mouseClicked(MouseEvent event) {
            JTableHeader header = (JTableHeader) event.getSource();
            // columnAtPoint gives a view index, which is converted because the view columns were
            // moved; clicking the leftmost header sorts by model column 1. A click past the last
            // column gives -1, which the conversion keeps, so that click is ignored.
            int column = header.getTable().convertColumnIndexToModel(header.columnAtPoint(event.getPoint()));
            if (column >= 0) {
                AccountDialog.sortTable(dialog, column);
            }
        }
    }
}
