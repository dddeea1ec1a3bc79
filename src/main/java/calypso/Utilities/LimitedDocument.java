package calypso.Utilities;

/**
 * A text field's document limited in length (no limit when made without one).
 */
public class LimitedDocument extends LengthLimitedDocument {
    public LimitedDocument() {
        super();
    }

    public LimitedDocument(int limit) {
        super(limit);
    }
}
