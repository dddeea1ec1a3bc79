/*
 * Hides the AWT Dialog it was built with when the action fires; it accepts any Dialog subclass.
 */
package calypso;

import java.awt.Dialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DialogCloseListener2 implements ActionListener {
  private final Dialog dialog;

  DialogCloseListener2(Dialog dialog) {
    this.dialog = dialog;
  }

  public void actionPerformed(ActionEvent event) {
    dialog.setVisible(false);
  }
}
