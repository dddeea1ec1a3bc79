package calypso;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

import calypso.LogEvents.EventLoader;
import calypso.LogEvents.LogEventList;
import calypso.LogEvents.Events.EventRecord;
import calypso.Utilities.ColumnComparator;

/**
 * Base of the list and table models of the event and record views: the rows (events) loaded
 * from the data source, the column names, and sorting by a column. The subclasses keep their
 * rows, names and source under the names they use; by default a model lists the events.
 */
public class BaseList extends AbstractTableModel implements SortableTableModel {
    protected Object source;
    protected Object connection;
    protected Object dataSource;
    protected Object owner;

    protected Vector items;
    protected Vector data;
    protected Vector rows;
    protected Vector entries;

    protected String[] names;
    protected String[] columnNames;
    protected String[] labels;

    /** Marks the row fields a subclass does not use. */
    private final Vector unused = new Vector(0);
    private int sortColumn = -1;
    private boolean descending;

    public BaseList(Lifecycle source) {
        this.source = this.connection = this.dataSource = this.owner = source;
        items = data = rows = entries = unused;
        loadNames();
        // the names hook reads the names through the row field: the rows start empty
        if (rowList() != unused) {
            setRows(new Vector());
        }
    }

    /** The column names of the events. */
    protected void loadNames() {
        columnNames = (String[]) new EventLoader().queryNames().toArray(new String[0]);
    }

    /** Loads all rows. */
    public void load() throws DataException {
        try {
            setRows(new EventLoader((RemoteService) source).queryEvents());
            refresh();
        } catch (CalypsoException e) {
            throw new DataException(e.getMessage());
        }
    }

    /** Loads the rows matching a text pattern and lying between two time limits ("" for none). */
    public void loadFiltered(String pattern, String from, String to) throws DataException {
        try {
            setRows(new LogEventList((RemoteService) source, from, to, pattern).collect(false));
            refresh();
        } catch (CalypsoException e) {
            throw new DataException(e.getMessage());
        }
    }

    private Vector rowList() {
        return items != unused ? items : data != unused ? data : rows != unused ? rows : entries;
    }

    private void setRows(Vector list) {
        if (items != unused) {
            items = list;
        } else if (data != unused) {
            data = list;
        } else if (entries != unused) {
            entries = list;
        } else {
            rows = list;
        }
    }

    private String[] header() {
        return names != null ? names : columnNames != null ? columnNames : labels != null ? labels : new String[0];
    }

    public int getRowCount() {
        return rowList() == null ? 0 : rowList().size();
    }

    public int getColumnCount() {
        return header().length;
    }

    public String getColumnName(int column) {
        return header()[column];
    }

    public Object getValueAt(int row, int column) {
        return ((EventRecord) getRow(row)).getFields().get(column);
    }

    public Object getRow(int row) {
        return row < getRowCount() ? rowList().get(row) : null;
    }

    public int indexOf(Object row) {
        return rowList().indexOf(row);
    }

    /** Sorts the rows by a column's values, numbers as numbers; again on the same column reverses. */
    public void sortByColumn(int column) {
        descending = column == sortColumn && !descending;
        sortColumn = column;
        Vector list = rowList();
        Object[][] keyed = new Object[list.size()][];
        for (int r = 0; r < keyed.length; r++) {
            keyed[r] = new Object[] {getValueAt(r, column), list.get(r)};
        }
        Comparator<Object[]> order = (a, b) -> ColumnComparator.compareValues(a[0], b[0]);
        Arrays.sort(keyed, descending ? order.reversed() : order);
        list.clear();
        for (Object[] pair : keyed) {
            list.add(pair[1]);
        }
        fireTableDataChanged();
    }

    /** Shows newly loaded rows in their loaded order. */
    public void refresh() {
        sortColumn = -1;
        fireTableDataChanged();
    }

    public void refreshView() {
        refresh();
    }

    public void refreshTable() {
        refresh();
    }

    public void fireDataChanged() {
        refresh();
    }

    public void resetRowOrder() {
        refresh();
    }
}
