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
            if (ListTransfer2.moveAll(owner.availableList, owner.chosenList, owner.availableModel, owner.chosenModel, owner.chosenItems))
                {
                    ListTransfer.transferAll(owner.chosenItems, owner.savedItems);
                }
        }
}
