package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

class DeleteActionListener implements ActionListener {
   private final AccountRegistrationDialog panel;

   DeleteActionListener(AccountRegistrationDialog panel) {
      this.panel = panel;
   }

   public void actionPerformed(ActionEvent event) {
      AccountRegistrationDialog.setBusy(this.panel, true);
      int selectedCount = this.panel.hiddenList.getSelectedIndices().length;
      Vector moved = new Vector(0);
      if (ListTransfer2.moveSelectedAndCollect(this.panel.selectedNames, this.panel.selectedIds, this.panel.contactIds, this.panel.contactNames, this.panel.hiddenList, moved)) {
         ListTransfer.transferSelected(this.panel.hiddenList, this.panel.blockedList);
         AccountRegistrationDialog.adjustCount(this.panel, -1 * selectedCount);
         SettingsPanel progressPanel = this.panel.progressPanel;
         SettingsPanel sameProgressPanel = this.panel.progressPanel;
         progressPanel.addEntries(moved, false, 0);
      }

      AccountRegistrationDialog.setBusy(this.panel, false);
   }
}
