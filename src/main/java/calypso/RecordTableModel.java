package calypso;

/** A sortable list of the events of the data source (see {@link BaseList}). */
public class RecordTableModel extends BaseList {
    public RecordTableModel(Lifecycle source) {
        super(source);
    }
}
