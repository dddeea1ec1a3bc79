/*
 * Moves the selected entries of a ConfirmDialog from its source list to its middle list.
 * ListTransfer2.moveSelected updates the backing key and item vectors first, and the visible rows
 * are moved only when it returns true.
 */
package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CheckedTransferListener implements ActionListener {
   private final ConfirmDialog form;

   CheckedTransferListener(ConfirmDialog form) {
      this.form = form;
   }

   public void actionPerformed(ActionEvent event) {
      if (ListTransfer2.moveSelected(this.form.sourceItems, this.form.sourceKeys, this.form.middleKeys, this.form.middleValues, this.form.sourceList)) {
         ListTransfer.transferSelected(this.form.sourceList, this.form.middleList);
      }

   }
}
