/*
 * Forwards every action event to the toolbar owner's performCommand as command 7, passing the
 * event through unchanged.
 */
package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OwnerActionListener implements ActionListener {
    private final Toolbar toolbar;

    OwnerActionListener(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    public void actionPerformed(ActionEvent actionevent) {
        this.toolbar.owner.performCommand(7, actionevent);
    }
}
