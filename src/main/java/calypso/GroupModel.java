package calypso;

/** A sortable list of the events of the data source (see {@link BaseList}). */
public class GroupModel extends BaseList {
    public GroupModel(Lifecycle source) {
        super(source);
    }
}
