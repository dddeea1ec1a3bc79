/*
 * Cancel handler that sets an ItemPickerDialog's selectedValue to an empty string before hiding
 * the dialog, so an earlier choice is not read back after it closes.
 */
package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResetAndHideListener implements ActionListener {
   private final ItemPickerDialog inputDialog;

   ResetAndHideListener(ItemPickerDialog inputDialog) {
      this.inputDialog = inputDialog;
   }

   public void actionPerformed(ActionEvent event) {
      this.inputDialog.selectedValue = "";
      this.inputDialog.setVisible(false);
   }
}
