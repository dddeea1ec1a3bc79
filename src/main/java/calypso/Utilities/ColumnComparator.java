package calypso.Utilities;

import java.util.Comparator;
import java.util.Vector;

/**
 * Orders table rows (Vectors) by one column, numbers as numbers.
 */
public class ColumnComparator implements Comparator {
    private final int column;

    public ColumnComparator(int column) {
        this.column = column;
    }

    public int compare(Object a, Object b) {
        Object x = a instanceof Vector ? ((Vector) a).get(column) : a;
        Object y = b instanceof Vector ? ((Vector) b).get(column) : b;
        Object cx = Utils.toComparable(x == null ? "" : x.toString());
        Object cy = Utils.toComparable(y == null ? "" : y.toString());
        if (cx instanceof Double && cy instanceof Double) {
            return ((Double) cx).compareTo((Double) cy);
        }
        return cx.toString().compareToIgnoreCase(cy.toString());
    }
}
