package calypso;

/** A table model whose rows are objects that a table selects, finds and sorts by column. */
public interface SortableTableModel {
    Object getRow(int row);

    int indexOf(Object row);

    void sortByColumn(int column);
}
