package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConfirmActionListener implements ActionListener {
   private final InputDialog inputDialog;

   ConfirmActionListener(InputDialog inputDialog) {
      this.inputDialog = inputDialog;
   }

   public void actionPerformed(ActionEvent event) {
      InputDialog.confirm(this.inputDialog);
   }
}
