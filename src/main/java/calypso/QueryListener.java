/*
 * On an action in a BasicSettingsRecord, shows a wait cursor, calls
 * ListTransfer2.moveAllAndCollect on the panel's group holders and groupList with a fresh message
 * vector, and when that returns true transfers all of groupList to contactList and passes the
 * collected messages to the progress panel's applyLookup, then resets the cursor.
 */
package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

class QueryListener implements ActionListener
{
    private final BasicSettingsRecord queryPanel;

    QueryListener( BasicSettingsRecord queryPanel )
    {
        this.queryPanel = queryPanel;
    }

    public void actionPerformed( ActionEvent event )
    {
        // Nothing here catches exceptions, so the reset at the end runs only if every step returns
        // normally.
        BasicSettingsRecord.setWaitCursor(queryPanel, true);

        // Starts empty on each event so only messages from this run reach applyLookup.
        Vector errorMessages = new Vector(0);
        boolean success = ListTransfer2.moveAllAndCollect(queryPanel.groupLabels,
                                                          queryPanel.groupNames,
                                                          queryPanel.reservedA,
                                                          queryPanel.groupIds,
                                                          queryPanel.groupList,
                                                          errorMessages);
        if( success )
        {
            ListTransfer.transferAll(queryPanel.groupList, queryPanel.contactList);
            queryPanel.progressPanel.applyLookup(errorMessages, true, 2);
        }

        BasicSettingsRecord.setWaitCursor(queryPanel, false);
    }
}
