package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

class AccountRegistrationListener implements ActionListener {
   private final AccountRegistrationDialog dialog;

   AccountRegistrationListener(AccountRegistrationDialog dialog) {
      this.dialog = dialog;
   }

   public void actionPerformed(ActionEvent event) {
      AccountRegistrationDialog.setUpdating(this.dialog, true);
      Vector moved = new Vector(0);
      if (ListTransfer2.moveSelectedAndCollect(
         this.dialog.groupItems, this.dialog.mutedNames, this.dialog.groupValues, this.dialog.selectedGroups, this.dialog.leftList, moved
      )) {
         ListTransfer.transferSelected(this.dialog.leftList, this.dialog.rightList);
         SettingsPanel panel = this.dialog.settingsPanel;
         SettingsPanel samePanel = this.dialog.settingsPanel;
         panel.addItems(moved, true, 1);
      }

      AccountRegistrationDialog.setUpdating(this.dialog, false);
   }
}
