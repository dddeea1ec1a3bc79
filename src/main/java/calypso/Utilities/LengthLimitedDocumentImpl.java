package calypso.Utilities;

/**
 * A {@link LengthLimitedDocument} with its limit given.
 */
public class LengthLimitedDocumentImpl extends LengthLimitedDocument {
    public LengthLimitedDocumentImpl(int limit) {
        super(limit);
    }
}
