package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConditionalHideListener implements ActionListener {
    private final ActionRunner owner;

    ConditionalHideListener(ActionRunner owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        if (ActionRunner.canHide(owner)) {
            owner.setVisible(false);
        }
    }
}
