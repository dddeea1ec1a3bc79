/*
 * Keeps the ConnectionDialog timeout field's selection tied to focus: gaining focus selects all of
 * its text, so typing replaces the value.
 */
package calypso.Network.Dialogs;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class FieldFocusSelectorE implements FocusListener {
    private final ConnectionDialog owner;

    FieldFocusSelectorE(ConnectionDialog owner) {
        this.owner = owner;
    }

    public void focusLost(FocusEvent e) {
        // select(0, 0) collapses the selection to an empty range at the start, so no highlighted
        // text stays behind.
        this.owner.timeoutField.select(0, 0);
    }

    public void focusGained(FocusEvent e) {
        this.owner.timeoutField.selectAll();
    }
}
