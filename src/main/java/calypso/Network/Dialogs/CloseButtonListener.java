package calypso.Network.Dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CloseButtonListener implements ActionListener {
    private final TableDialog owner;

    CloseButtonListener(TableDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.onCloseClicked(e);
    }
}
