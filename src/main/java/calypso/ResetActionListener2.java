package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResetActionListener2 implements ActionListener {

    private final BrowserPanel dialog;

    ResetActionListener2(BrowserPanel panel) {
        this.dialog = panel;
    }

    public void actionPerformed(ActionEvent event) {
        this.dialog.result = 0;
        this.dialog.setVisible(false);
    }
}
