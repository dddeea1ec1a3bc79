package calypso;

/** A sortable list of the events of the data source (see {@link BaseList}). */
public class ProxyList extends BaseList {
    public ProxyList(Lifecycle source) {
        super(source);
    }
}
