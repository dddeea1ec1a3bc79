/*
 * Button action that moves chosen entries for an extended settings record while the record is
 * flagged busy. When the collection move reports success, the selected entries of chosenData go
 * into savedData in sorted order and the record is marked as modified.
 */
package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

class ValidatedTransferListener implements ActionListener
	{
	private final ExtendedSettingsRecord owner;

	ValidatedTransferListener(ExtendedSettingsRecord owner)
		{
		this.owner = owner;
		}

	public void actionPerformed(ActionEvent e)
		{
		ExtendedSettingsRecord.setBusy( owner, true );
		Vector	muteds = new Vector();
		// Saving is enabled and the modified flag set only on success, so a rejected move leaves
		// the record's save state unchanged.
		if ( ListTransfer2.moveSelectedAndCollect(owner.availableList, owner.chosenList, owner.availableItems, owner.chosenItems, owner.chosenData, muteds ) )
			{
			ListTransfer.transferSelected(owner.chosenData, owner.savedData) ;
			owner.setSaveEnabled( true ) ;
			owner.setModified( true ) ;
			}
		ExtendedSettingsRecord.setBusy( owner, false );
		}
	}
