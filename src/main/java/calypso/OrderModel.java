package calypso;

/** A sortable list of the events of the data source (see {@link BaseList}). */
public class OrderModel extends BaseList {
    public OrderModel(Lifecycle source) {
        super(source);
    }
}
