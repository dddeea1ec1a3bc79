/*
 * Button action for a confirm dialog that moves the dialog's item and key collections first, then
 * moves the selected visible entries to the target list in sorted order, but only if that first
 * move reports success.
 */
package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TransferActionListener implements ActionListener
	{
	private final ConfirmDialog owner;

	TransferActionListener(ConfirmDialog owner)
		{
		this.owner = owner;
		}

	public void actionPerformed(ActionEvent e)
		{
		if ( ListTransfer2.moveSelected( owner.sourceItems, owner.sourceKeys, owner.targetItems, owner.targetKeys, owner.sourceList ) )
			ListTransfer.transferSelected( owner.sourceList, owner.targetList );
		}
	}
