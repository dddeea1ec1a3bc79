package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SaveAndCloseListener implements ActionListener {
  private final AccountRegistrationDialog dialog;

  SaveAndCloseListener(AccountRegistrationDialog dialog) {
    this.dialog = dialog;
  }

  public void actionPerformed(ActionEvent event) {
    AccountRegistrationDialog.save(dialog);
    dialog.setVisible(false);
  }
}
