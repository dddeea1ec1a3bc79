/*
 * Key listener that confirms an ItemPickerDialog's choice when Enter (key code 10) is pressed;
 * unlike DialogKeyAdapter, it does not filter on key release.
 */
package calypso;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class EnterKeyAdapter extends KeyAdapter {
   private final ItemPickerDialog inputDialog;

   EnterKeyAdapter(ItemPickerDialog inputDialog) {
      this.inputDialog = inputDialog;
   }

   public void keyPressed(KeyEvent event) {
      if (event.getKeyCode() == 10) {
         ItemPickerDialog.confirmSelection(this.inputDialog);
      }

   }
}
