package calypso;

import javax.swing.table.DefaultTableModel;

/** A table model whose cells are shown, not edited in place. */
public class SimpleTableModel extends DefaultTableModel {
    public boolean isCellEditable(int row, int column) {
        return false;
    }
}
