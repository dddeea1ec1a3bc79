package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CommandActionListener implements ActionListener {
    private final ActionController owner;

    CommandActionListener(ActionController owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        ActionController.runEnableOk(owner);
    }
}
