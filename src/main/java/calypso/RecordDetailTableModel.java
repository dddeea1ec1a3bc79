package calypso;

/** A sortable list of the events of the data source (see {@link BaseList}). */
public class RecordDetailTableModel extends BaseList {
    public RecordDetailTableModel(Lifecycle source) {
        super(source);
    }
}
