/*
 * A JTable whose cells can never be edited, because isCellEditable returns false for every row and
 * column; it keeps a reference to its RecordDialog.
 */
package calypso.Network.Dialogs;

import javax.swing.JTable;

class NonEditableTable extends JTable {
    private final RecordDialog owner;

    NonEditableTable(RecordDialog owner) {
        this.owner = owner;
    }

    public boolean isCellEditable(int row, int col) {
        return false;
    }
}
