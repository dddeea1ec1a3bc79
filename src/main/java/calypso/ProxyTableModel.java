package calypso;

/** A sortable list of the events of the data source (see {@link BaseList}). */
public class ProxyTableModel extends BaseList {
    public ProxyTableModel(Lifecycle source) {
        super(source);
    }
}
