/*
 * Hides the change-password dialog when its action fires, without disposing of it.
 */
package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HideActionListener2 implements ActionListener {

    private final ChangePasswordDialog dialog;

    HideActionListener2(ChangePasswordDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent event) {
        this.dialog.setVisible(false);
    }
}
