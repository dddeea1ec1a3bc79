/*
 * Moves the selected rows of a BasicSettingsRecord's hidden list to its blocked list, with a wait
 * cursor shown during the work and removed once it returns. moveSelectedAndCollect updates the
 * backing vectors and gathers the moved entries. Only when it reports success are the rows moved
 * on screen, the record's count lowered and the collected entries handed to the progress panel's
 * applyLookup.
 */
package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

class DeleteActionListener implements ActionListener {
   private final BasicSettingsRecord panel;

   DeleteActionListener(BasicSettingsRecord panel) {
      this.panel = panel;
   }

   public void actionPerformed(ActionEvent event) {
      BasicSettingsRecord.setWaitCursor(this.panel, true);
      // The count is read before the move so it matches what was selected at the click; for
      // example, three selected rows lower the count by 3.
      int selectedCount = this.panel.hiddenList.getSelectedIndices().length;
      Vector moved = new Vector(0);
      if (ListTransfer2.moveSelectedAndCollect(this.panel.reservedB, this.panel.selectedIds, this.panel.contactLabels, this.panel.contactNames, this.panel.hiddenList, moved)) {
         ListTransfer.transferSelected(this.panel.hiddenList, this.panel.blockedList);
         BasicSettingsRecord.addToCount(this.panel, -1 * selectedCount);
         SettingsPanel progressPanel = this.panel.progressPanel;
         SettingsPanel sameProgressPanel = this.panel.progressPanel;
         progressPanel.applyLookup(moved, false, 0);
      }

      BasicSettingsRecord.setWaitCursor(this.panel, false);
   }
}
