package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

class RefreshListener implements ActionListener
{
    private final EditPanel target;

    RefreshListener( EditPanel target )
    {
        this.target = target;
    }

    public void actionPerformed( ActionEvent event )
    {
        EditPanel.setBusy(target, true);

        Vector errorMessages = new Vector(0);
        boolean success = ListTransfer2.moveSelectedAndCollect(target.sourceNames,
                                                               target.sourceValues,
                                                               target.targetNames,
                                                               target.targetValues,
                                                               target.sourceList,
                                                               errorMessages);
        if( success )
        {
            ListTransfer.transferSelected(target.sourceList, target.targetList);

            target.updateLists(true);
            target.updateButtons(true);
        }

        EditPanel.setBusy(target, false);
    }
}
