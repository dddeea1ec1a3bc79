/*
 * Action listener that calls setVisible(false) on its PickerDialog for every event; the dialog is
 * only hidden, not disposed, so it can be shown again.
 */
package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HideDialogListener implements ActionListener
{
    private final PickerDialog dialog;

    HideDialogListener( PickerDialog dialog )
    {
        this.dialog = dialog;
    }

    public void actionPerformed( ActionEvent event )
    {
        dialog.setVisible(false);
    }
}
