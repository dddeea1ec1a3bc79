/*
 * Marks the search panel modified and empties movedItems, then has ListTransfer2 move the selected
 * entries while collecting them into movedItems; only when that returns true is the source
 * selection transferred to the target list.
 */
package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SearchActionListener2 implements ActionListener {
   private final SearchPanel owner;

   SearchActionListener2(SearchPanel owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      this.owner.modified = true;
      // Clearing first means movedItems holds only the entries from this click.
      this.owner.movedItems.clear();
      if(ListTransfer2.moveSelectedAndCollect(this.owner.firstTransferControl, this.owner.secondTransferControl, this.owner.thirdTransferControl, this.owner.fourthTransferControl, this.owner.sourceList, this.owner.movedItems)) {
         ListTransfer.transferSelected(this.owner.sourceList, this.owner.targetList);
      }

   }
}
