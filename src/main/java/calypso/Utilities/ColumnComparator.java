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
        return compareValues(a instanceof Vector ? ((Vector) a).get(column) : a,
                b instanceof Vector ? ((Vector) b).get(column) : b);
    }

    /** Two cell values in order: numbers as numbers, other text without case. */
    public static int compareValues(Object a, Object b) {
        Object x = Utils.toComparable(Utils.format(a));
        Object y = Utils.toComparable(Utils.format(b));
        if (x instanceof Double && y instanceof Double) {
            return ((Double) x).compareTo((Double) y);
        }
        return Utils.format(a).compareToIgnoreCase(Utils.format(b));
    }
}
