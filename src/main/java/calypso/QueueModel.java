package calypso;

/** A sortable list of the events of the data source (see {@link BaseList}). */
public class QueueModel extends BaseList {
    public QueueModel(Lifecycle source) {
        super(source);
    }
}
