/*
 * Moves the selected entries of the confirm dialog's available list into its chosen list and, only
 * when the move reports success, copies the chosen items into the saved items.
 */
package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ValidateAndApplyListener
    implements ActionListener
{
    private final ConfirmDialog owner;

    ValidateAndApplyListener(ConfirmDialog ps)
        {
            this.owner = ps;
        }

    public void actionPerformed(ActionEvent e)
        {
            if (ListTransfer2.moveSelected(owner.availableList, owner.chosenList, owner.availableModel, owner.chosenModel, owner.chosenItems))
                {
                    ListTransfer.transferSelected(owner.chosenItems, owner.savedItems);
                }
        }
}
