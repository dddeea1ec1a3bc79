package calypso;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class EnterKeyAdapter extends KeyAdapter {
   private final InputDialog inputDialog;

   EnterKeyAdapter(InputDialog inputDialog) {
      this.inputDialog = inputDialog;
   }

   public void keyPressed(KeyEvent event) {
      if (event.getKeyCode() == 10) {
         InputDialog.confirm(this.inputDialog);
      }

   }
}
