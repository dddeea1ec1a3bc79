package calypso;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class FocusOnOpenListener2 extends WindowAdapter {
    private final ComponentHost owner;

    FocusOnOpenListener2(ComponentHost owner) {
        this.owner = owner;
    }

    public void windowOpened(WindowEvent e) {
        owner.focusTarget.requestFocus();
    }
}
