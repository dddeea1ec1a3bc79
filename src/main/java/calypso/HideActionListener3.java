package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HideActionListener3 implements ActionListener {
    private final OptionPanel owner;

    HideActionListener3(OptionPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.setVisible(false);
    }
}
