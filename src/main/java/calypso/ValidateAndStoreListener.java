/*
 * Calls moveAll on the dialog's page and header name and value lists and, only when it returns
 * true, transfers every entry of the page list into the header list.
 */
package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ValidateAndStoreListener
    implements ActionListener
{
    private final EventEditDialog owner;

    ValidateAndStoreListener(EventEditDialog eed)
        {
            this.owner = eed;
        }

    public void actionPerformed(ActionEvent e)
        {
            if (ListTransfer2.moveAll(owner.pageNames, owner.pageValues, owner.headerNames, owner.headerValues, owner.pageList))
                {
                    ListTransfer.transferAll(owner.pageList, owner.headerList);
                }
        }
}
