package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PopupDialog2Listener implements ActionListener {
   private final PopupDialog2 dialog;

   PopupDialog2Listener(PopupDialog2 dialog) {
      this.dialog = dialog;
   }

   public void actionPerformed(ActionEvent event) {
      PopupDialog2.performAction(this.dialog);
   }
}
