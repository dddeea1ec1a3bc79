package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

class ValidatedTransferListener implements ActionListener
	{
	private final EditPanel owner;

	ValidatedTransferListener(EditPanel owner)
		{
		this.owner = owner;
		}

	public void actionPerformed(ActionEvent e)
		{
		owner.setBusy( true );
		Vector	muteds = new Vector();
		if ( ListTransfer2.moveSelectedAndCollect( owner.leftItems, owner.leftKeys, owner.rightItems, owner.rightKeys, owner.sourceList, muteds ) )
			{
			ListTransfer.transferSelected( owner.sourceList, owner.targetList ) ;
			owner.setSaveEnabled( true ) ;
			owner.setDirty( true ) ;
			}
		owner.setBusy( false );
		}
	}
