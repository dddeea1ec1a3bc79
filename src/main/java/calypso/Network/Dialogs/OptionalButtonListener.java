package calypso.Network.Dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OptionalButtonListener implements ActionListener {
    private final TableDialog owner;

    OptionalButtonListener(TableDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.onAcceptClicked(e);
    }
}
