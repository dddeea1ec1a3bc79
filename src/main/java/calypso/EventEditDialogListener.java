package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EventEditDialogListener implements ActionListener {
   private final EventEditDialog dialog;

   EventEditDialogListener(EventEditDialog dialog) {
      this.dialog = dialog;
   }

   public void actionPerformed(ActionEvent event) {
      if (ListTransfer2.moveSelected(
         this.dialog.leftNames, this.dialog.leftValues, this.dialog.rightNames, this.dialog.rightValues, this.dialog.leftList
      )) {
         ListTransfer.transferSelected(this.dialog.leftList, this.dialog.rightList);
      }
   }
}
