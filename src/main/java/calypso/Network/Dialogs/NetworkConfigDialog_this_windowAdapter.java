package calypso.Network.Dialogs;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class NetworkConfigDialog_this_windowAdapter extends WindowAdapter {
    private final NetworkConfigDialog adaptee;

    NetworkConfigDialog_this_windowAdapter(NetworkConfigDialog adaptee) {
        this.adaptee = adaptee;
    }

    public void windowClosing(WindowEvent e) {
        adaptee.onCancel(null);
    }
}
