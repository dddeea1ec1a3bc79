package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResetAndHideListener implements ActionListener {
   private final InputDialog inputDialog;

   ResetAndHideListener(InputDialog inputDialog) {
      this.inputDialog = inputDialog;
   }

   public void actionPerformed(ActionEvent event) {
      this.inputDialog.value = "";
      this.inputDialog.setVisible(false);
   }
}
