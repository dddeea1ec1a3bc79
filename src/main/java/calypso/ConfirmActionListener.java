/*
 * Button handler that commits an ItemPickerDialog's current choice through the same static
 * confirmSelection entry point that the Enter-key listeners use.
 */
package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConfirmActionListener implements ActionListener {
   private final ItemPickerDialog inputDialog;

   ConfirmActionListener(ItemPickerDialog inputDialog) {
      this.inputDialog = inputDialog;
   }

   public void actionPerformed(ActionEvent event) {
      ItemPickerDialog.confirmSelection(this.inputDialog);
   }
}
