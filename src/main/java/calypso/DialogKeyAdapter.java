package calypso;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class DialogKeyAdapter extends KeyAdapter {
   private final InputDialog inputDialog;

   DialogKeyAdapter(InputDialog inputDialog) {
      this.inputDialog = inputDialog;
   }

   public void keyReleased(KeyEvent event) {
      InputDialog.refresh(this.inputDialog);
   }

   public void keyPressed(KeyEvent event) {
      if (event.getKeyCode() == 10) {
         InputDialog.confirm(this.inputDialog);
      }

   }
}
