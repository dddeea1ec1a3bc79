/*
 * Handles an action on a settings dialog while the wait cursor is shown. It moves the dialog's
 * selected entries between its backing collections and gathers them into a fresh Vector. Only when
 * that returns true does it move the same selection from the first settings list to the second and
 * pass the gathered entries to the progress panel's applyLookup.
 */
package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

class AccountRegistrationListener implements ActionListener {
   private final BasicSettingsRecord dialog;

   AccountRegistrationListener(BasicSettingsRecord dialog) {
      this.dialog = dialog;
   }

   public void actionPerformed(ActionEvent event) {
      BasicSettingsRecord.setWaitCursor(this.dialog, true);
      Vector moved = new Vector(0);
      if (ListTransfer2.moveSelectedAndCollect(
         this.dialog.mutedLabels, this.dialog.mutedNames, this.dialog.reservedD, this.dialog.selectedGroups, this.dialog.firstSettingsList, moved
      )) {
         ListTransfer.transferSelected(this.dialog.firstSettingsList, this.dialog.secondSettingsList);
         SettingsPanel panel = this.dialog.progressPanel;
         SettingsPanel samePanel = this.dialog.progressPanel;
         panel.applyLookup(moved, true, 1);
      }

      BasicSettingsRecord.setWaitCursor(this.dialog, false);
   }
}
