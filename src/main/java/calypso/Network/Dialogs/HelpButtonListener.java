package calypso.Network.Dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HelpButtonListener implements ActionListener {
    private final TableDialog owner;

    HelpButtonListener(TableDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.onHelpClicked(e);
    }
}
