/*
 * Hides the account dialog when its action fires; setVisible(false) leaves the dialog intact, so
 * it can be shown again.
 */
package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HideWindowListener2 implements ActionListener {
  private final AccountDialog dialog;

  HideWindowListener2(AccountDialog dialog) {
    this.dialog = dialog;
  }

  public void actionPerformed(ActionEvent e) {
    dialog.setVisible(false);            // Hide account dialog.
  }
}
