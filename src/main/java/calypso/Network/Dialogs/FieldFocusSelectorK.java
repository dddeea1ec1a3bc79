/*
 * Keeps the ConnectionDialog user field's selection tied to focus: gaining focus selects all of
 * its text, so typing replaces it.
 */
package calypso.Network.Dialogs;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class FieldFocusSelectorK implements FocusListener {
    private final ConnectionDialog owner;

    FieldFocusSelectorK(ConnectionDialog owner) {
        this.owner = owner;
    }

    public void focusLost(FocusEvent e) {
        // select(0, 0) collapses the selection to an empty range at the start, so no highlighted
        // text stays behind.
        this.owner.userField.select(0, 0);
    }

    public void focusGained(FocusEvent e) {
        this.owner.userField.selectAll();
    }
}
