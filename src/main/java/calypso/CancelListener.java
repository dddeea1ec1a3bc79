/*
 * Hides the cancel dialog and sets confirmed to false, so code that reads the flag after the
 * dialog closes sees a cancellation.
 */
package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelListener implements ActionListener {
  private final CancelDialog dialog;

  CancelListener(CancelDialog dialog) {
    this.dialog = dialog;
  }

  public void actionPerformed(ActionEvent event) {
    dialog.setVisible(false);
    dialog.confirmed = false;
  }
}
