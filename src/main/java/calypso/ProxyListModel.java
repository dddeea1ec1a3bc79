package calypso;

/** A sortable list of the events of the data source (see {@link BaseList}). */
public class ProxyListModel extends BaseList {
    public ProxyListModel(Lifecycle source) {
        super(source);
    }
}
