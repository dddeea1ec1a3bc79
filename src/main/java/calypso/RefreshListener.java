/*
 * On an action in an ExtendedSettingsRecord, marks it busy, calls
 * ListTransfer2.moveSelectedAndCollect on its available and chosen lists, items and chosenData
 * with a fresh message vector, and only when that returns true transfers the selection from
 * chosenData to savedData before clearing busy.
 */
package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

class RefreshListener implements ActionListener
{
    private final ExtendedSettingsRecord target;

    RefreshListener( ExtendedSettingsRecord target )
    {
        this.target = target;
    }

    public void actionPerformed( ActionEvent event )
    {
        ExtendedSettingsRecord.setBusy(target, true);

        Vector errorMessages = new Vector(0);
        boolean success = ListTransfer2.moveSelectedAndCollect(target.availableList, target.chosenList, target.availableItems, target.chosenItems, target.chosenData,
                                                               errorMessages);
        if( success )
        {
            ListTransfer.transferSelected(target.chosenData, target.savedData);

            // Modified and save are set only after a successful move; the collected messages are
            // not read here.
            target.setModified(true);
            target.setSaveEnabled(true);
        }

        ExtendedSettingsRecord.setBusy(target, false);
    }
}
