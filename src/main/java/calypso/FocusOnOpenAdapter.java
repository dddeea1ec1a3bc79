package calypso;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class FocusOnOpenAdapter extends WindowAdapter {
  private final AccountDialog dialog;

  FocusOnOpenAdapter(AccountDialog dialog) {
    this.dialog = dialog;
  }

  public void windowOpened(WindowEvent event) {
    dialog.passwordField.requestFocus();
    if (dialog.passwordField.getText().trim().length() > 0) {
      dialog.passwordField.setCaretPosition(0);
    }
  }
}
