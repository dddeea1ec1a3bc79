/*
 * When the account dialog first opens, gives its name field keyboard focus. If the field already
 * holds text that is not blank, it also moves the caret to the start.
 */
package calypso;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class FocusOnOpenAdapter extends WindowAdapter {
  private final AccountDialog dialog;

  FocusOnOpenAdapter(AccountDialog dialog) {
    this.dialog = dialog;
  }

  public void windowOpened(WindowEvent event) {
    dialog.nameField.requestFocus();
    if (dialog.nameField.getText().trim().length() > 0) {
      dialog.nameField.setCaretPosition(0);
    }
  }
}
