/*
 * Moves the selected entries from the available list to the chosen list and fills a vector through
 * the move call. When that call succeeds, it copies the chosen data into the saved data, enables
 * saving, flags the record as modified and applies a lookup with the vector. The busy flag is set
 * before all of these steps and cleared after them.
 */
package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

class SubmitActionListener
    implements ActionListener
{
    private final ExtendedSettingsRecord owner;

    SubmitActionListener(ExtendedSettingsRecord uem)
    {
        this.owner = uem;
    }

    public void actionPerformed(ActionEvent event)
    {
        ExtendedSettingsRecord.setBusy(owner, true);
        Vector remains = new Vector(0);
        if (ListTransfer2.moveSelectedAndCollect(owner.availableList, owner.chosenList, owner.availableItems, owner.chosenItems, owner.chosenData, remains))
        {
            ListTransfer.transferSelected(owner.chosenData, owner.savedData);
            owner.setSaveEnabled(true);
            owner.setModified(true);
            owner.settingsPanel.applyLookup(remains, true, 2);
        }
        ExtendedSettingsRecord.setBusy(owner, false);
    }
}
