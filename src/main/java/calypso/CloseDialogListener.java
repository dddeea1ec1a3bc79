/*
 * On an action, moves all left entries of the dialog's backing collections to the right side. Only
 * if that returns true does it do the same for the visible lists.
 */
package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CloseDialogListener implements ActionListener {
   private final CloseDialog dialog;

   CloseDialogListener(CloseDialog dialog) {
      this.dialog = dialog;
   }

   public void actionPerformed(ActionEvent event) {
      if (ListTransfer2.moveAll(this.dialog.leftItems, this.dialog.leftValues, this.dialog.rightItems, this.dialog.rightValues, this.dialog.leftList)) {
         ListTransfer.transferAll(this.dialog.leftList, this.dialog.rightList);
      }
   }
}
