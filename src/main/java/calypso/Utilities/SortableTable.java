package calypso.Utilities;

import java.util.Collections;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * A read-only table of rows (Vectors) whose rows can be put in the order of a column.
 */
public class SortableTable extends JTable {
    public SortableTable(Vector rows, Vector columnNames) {
        super(new DefaultTableModel(rows, columnNames) {
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
    }

    /** Orders the rows by the given columns, the first one last (null keeps the order). */
    public void buildSorter(Vector columns) {
        if (columns == null) {
            return;
        }
        Vector data = ((DefaultTableModel) getModel()).getDataVector();
        for (int i = columns.size() - 1; i >= 0; i--) {
            Collections.sort(data, new ColumnComparator(((Number) columns.get(i)).intValue()));
        }
        ((DefaultTableModel) getModel()).fireTableDataChanged();
    }
}
