package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Saves the profile and closes the dialog when the save is accepted. */
class ProfileCancelAction implements ActionListener {
    private final ProfileDialog dialog;

    ProfileCancelAction(ProfileDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent event) {
        if (ProfileDialog.checkSave(dialog)) {
            dialog.setVisible(false);
        }
    }
}
