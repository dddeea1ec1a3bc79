package calypso;

/** A sortable list of the events of the data source (see {@link BaseList}). */
public class LogTableModel extends BaseList {
    public LogTableModel(Lifecycle source) {
        super(source);
    }
}
