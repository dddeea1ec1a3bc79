package calypso.Utilities.table;

import javax.swing.table.DefaultTableModel;

/**
 * A table model of row vectors, changed only through its owner's actions.
 */
public class ListTableModel extends DefaultTableModel {
    public boolean isCellEditable(int row, int column) {
        return false;
    }
}
