/*
 * Hides the CloseDialog when the action fires, using setVisible(false) only, so the dialog object
 * stays intact.
 */
package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CloseListener implements ActionListener {
  private final CloseDialog dialog;

  CloseListener(CloseDialog dialog) {
    this.dialog = dialog;
  }

  public void actionPerformed(ActionEvent event) {
    dialog.setVisible(false);
  }
}
