/*
 * Runs when its button fires: ListTransfer2 moves the owner's selected entries through the four
 * transfer controls, and only if that returns true is the source list's selection transferred into
 * the target list.
 */
package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ApplyActionListener implements ActionListener {
   private final ConfirmDialog owner;

   ApplyActionListener(ConfirmDialog owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      if(ListTransfer2.moveSelected(this.owner.firstTransferControl, this.owner.secondTransferControl, this.owner.thirdTransferControl, this.owner.fourthTransferControl, this.owner.sourceList)) {
         ListTransfer.transferSelected(this.owner.sourceList, this.owner.targetList);
      }

   }
}
