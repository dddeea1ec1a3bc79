/*
 * Key listener for an ItemPickerDialog: each key release re-filters the dialog's items, and
 * pressing Enter (key code 10) confirms the current choice.
 */
package calypso;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class DialogKeyAdapter extends KeyAdapter {
   private final ItemPickerDialog inputDialog;

   DialogKeyAdapter(ItemPickerDialog inputDialog) {
      this.inputDialog = inputDialog;
   }

   public void keyReleased(KeyEvent event) {
      ItemPickerDialog.filterFrom(this.inputDialog);
   }

   public void keyPressed(KeyEvent event) {
      if (event.getKeyCode() == 10) {
         ItemPickerDialog.confirmSelection(this.inputDialog);
      }

   }
}
