/*
 * On an action, moves the dialog's selected page entries into its header collections. Only when
 * that returns true are the selected rows of the page list moved into the header list, so model
 * and view change together.
 */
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
         this.dialog.pageNames, this.dialog.pageValues, this.dialog.headerNames, this.dialog.headerValues, this.dialog.pageList
      )) {
         ListTransfer.transferSelected(this.dialog.pageList, this.dialog.headerList);
      }
   }
}
