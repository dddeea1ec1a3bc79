/*
 * Handles an insert action on an ExtendedSettingsRecord. It marks the record busy, asks
 * ListTransfer2.moveSelectedAndCollect to move the selected entries and gather them into a vector,
 * and on success updates the record's flags and count. The gathered entries then go to the
 * settings panel's applyLookup.
 */
package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

class InsertActionListener implements ActionListener {

    private final ExtendedSettingsRecord owner;

    InsertActionListener(ExtendedSettingsRecord panel) {
        this.owner = panel;
    }

    public void actionPerformed(ActionEvent event) {
        ExtendedSettingsRecord.setBusy(this.owner, true);
        Vector collected = new Vector(0);
        // The selection count is read before the move call, which receives savedData, so the count
        // matches what was selected when the action fired.
        int selectedCount = this.owner.savedData.getSelectedIndices().length;
        if(ListTransfer2.moveSelectedAndCollect(this.owner.availableItems, this.owner.chosenItems, this.owner.availableList, this.owner.chosenList, this.owner.savedData, collected)) {
            ListTransfer.transferSelected(this.owner.savedData, this.owner.chosenData);
            this.owner.setModified(true);
            this.owner.setSaveEnabled(true);
            // The count drops by the number of selected rows; three selected rows give an
            // adjustment of -3.
            ExtendedSettingsRecord.adjustCount(this.owner, -1 * selectedCount);
            SettingsPanel settings = this.owner.settingsPanel;
            settings = this.owner.settingsPanel;
            settings.applyLookup(collected, false, 0);
        }

        // The busy flag is cleared whether or not the move succeeded.
        ExtendedSettingsRecord.setBusy(this.owner, false);
    }
}
