/*
 * On an action in its EventEditDialog, calls ListTransfer2.moveSelected on the dialog's name and
 * value holders and fieldList, and only when that returns true calls ListTransfer.transferSelected
 * from fieldList to listEntries.
 */
package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CheckListener implements ActionListener
{ 
    private final EventEditDialog target;

    CheckListener( EventEditDialog target )
    {
        this.target = target;
    }

    public void actionPerformed( ActionEvent event )
    {
        if( ListTransfer2.moveSelected(target.fieldNames, target.fieldValues, target.listNames, target.listValues, target.fieldList) )
        {
            ListTransfer.transferSelected(target.fieldList, target.listEntries);
        }
    }
}
