/*
 * On an action in a ConfirmDialog, calls ListTransfer2.moveAll on the form's source and target
 * name and value holders and sourceList, and only when that returns true calls
 * ListTransfer.transferAll from sourceList to targetList.
 */
package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ValidateListener implements ActionListener
{ 
    private final ConfirmDialog form;

    ValidateListener( ConfirmDialog form )
    {
        this.form = form;
    }

    public void actionPerformed( ActionEvent event )
    {
        if( ListTransfer2.moveAll(form.sourceNames, form.sourceValues, form.targetNames, form.targetValues, form.sourceList) )
            ListTransfer.transferAll(form.sourceList, form.targetList);
    }
}
