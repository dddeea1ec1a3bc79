package calypso;

/** A sortable list of the events of the data source (see {@link BaseList}). */
public class SuggestionList extends BaseList {
    public SuggestionList(Lifecycle source) {
        super(source);
    }
}
