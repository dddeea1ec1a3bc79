package calypso;

/** A sortable list of the events of the data source (see {@link BaseList}). */
public class ProcessModel extends BaseList {
    public ProcessModel(Lifecycle source) {
        super(source);
    }
}
