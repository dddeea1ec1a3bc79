package calypso.Utilities;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * A text field's document that takes no more than a given number of characters
 * (no limit when made without one).
 */
public class LengthLimitedDocument extends PlainDocument {
    private final int limit;

    public LengthLimitedDocument() {
        this(Integer.MAX_VALUE);
    }

    public LengthLimitedDocument(int limit) {
        this.limit = limit;
    }

    public void insertString(int offset, String text, AttributeSet attributes) throws BadLocationException {
        if (text == null || getLength() + text.length() > limit) {
            return;
        }
        super.insertString(offset, text, attributes);
    }
}
