package calypso;

/** A sortable list of the events of the data source (see {@link BaseList}). */
public class ServerModel extends BaseList {
    public ServerModel(Lifecycle source) {
        super(source);
    }
}
