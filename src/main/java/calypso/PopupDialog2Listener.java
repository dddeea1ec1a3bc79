/*
 * Passes each action to PickerDialog.accept for the dialog given at construction; the event's
 * contents are not used.
 */
package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PopupDialog2Listener implements ActionListener {
   private final PickerDialog dialog;

   PopupDialog2Listener(PickerDialog dialog) {
      this.dialog = dialog;
   }

   public void actionPerformed(ActionEvent event) {
      PickerDialog.accept(this.dialog);
   }
}
