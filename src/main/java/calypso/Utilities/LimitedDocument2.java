package calypso.Utilities;

/**
 * A text field's document limited in length (no limit when made without one).
 */
public class LimitedDocument2 extends LengthLimitedDocument {
    public LimitedDocument2() {
        super();
    }

    public LimitedDocument2(int limit) {
        super(limit);
    }
}
