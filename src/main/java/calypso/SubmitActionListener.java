package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

class SubmitActionListener
    implements ActionListener
{
    private final EditPanel owner;

    SubmitActionListener(EditPanel uem)
    {
        this.owner = uem;
    }

    public void actionPerformed(ActionEvent event)
    {
        EditPanel.setBusy(owner, true);
        Vector remains = new Vector(0);
        if (ListTransfer2.moveSelectedAndCollect(owner.availableList, owner.chosenList, owner.availableModel, owner.chosenModel, owner.chosenItems, remains))
        {
            ListTransfer.transferSelected(owner.chosenItems, owner.savedItems);
            owner.setButtonsEnabled(true);
            owner.setDirty(true);
            owner.resultsPanel.showResults(remains, true, 2);
        }
        EditPanel.setBusy(owner, false);
    }
}
