package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

class QueryListener implements ActionListener
{
    private final AccountRegistrationDialog queryPanel;

    QueryListener( AccountRegistrationDialog queryPanel )
    {
        this.queryPanel = queryPanel;
    }

    public void actionPerformed( ActionEvent event )
    {
        AccountRegistrationDialog.setBusy(queryPanel, true);

        Vector errorMessages = new Vector(0);
        boolean success = ListTransfer2.moveAllAndCollect(queryPanel.sourceGroups,
                                                          queryPanel.groupNames,
                                                          queryPanel.targetGroups,
                                                          queryPanel.groupIds,
                                                          queryPanel.groupList,
                                                          errorMessages);
        if( success )
        {
            ListTransfer.transferAll(queryPanel.groupList, queryPanel.contactList);
            queryPanel.progressPanel.showEntries(errorMessages, true, 2);
        }

        AccountRegistrationDialog.setBusy(queryPanel, false);
    }
}
