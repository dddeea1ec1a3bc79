package calypso.Network.Dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// linking to an existing account enables the choice of that account
class ExistingToggleListener implements ActionListener {
    private final AccountDialog2 owner;

    ExistingToggleListener(AccountDialog2 owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        AccountDialog2.setComboEnabledFor(owner, owner.existingCheckBox.isSelected());
    }
}
