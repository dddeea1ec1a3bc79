package calypso.Network.Dialogs;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

// closing the process window stops a run first, as its cancel button does
class ProcessWindowListener extends WindowAdapter {
    private final ProcessDialog owner;

    ProcessWindowListener(ProcessDialog owner) {
        this.owner = owner;
    }

    public void windowClosing(WindowEvent e) {
        owner.onPause();
    }
}
