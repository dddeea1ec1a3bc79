package calypso;

/** A sortable list of the events of the data source (see {@link BaseList}). */
public class PartModel extends BaseList {
    public PartModel(Lifecycle source) {
        super(source);
    }
}
