package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Hands a change of the server panel's category combo to the panel.
 */
class DelegatingActionListener3 implements ActionListener {
    private final ServerPanel panel;

    DelegatingActionListener3(ServerPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e) {
        panel.onComboChanged(e);
    }
}
