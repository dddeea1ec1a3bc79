/*
 * Asks the user to confirm before deleting from the owning pane, and asks only when the pane's
 * list has an item selected.
 */
package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

class ConfirmDeleteListener implements ActionListener
	{
	private final DeletePane owner;

	ConfirmDeleteListener(DeletePane owner)
		{
		this.owner = owner;
		}

	public void actionPerformed( ActionEvent e )
		{
		// No prompt appears when the list has no selection (index -1); only a Yes answer deletes,
		// so No or closing the prompt leaves the list as it was.
		if ( owner.itemList.getSelectedIndex() >= 0 )
			if ( JOptionPane.showConfirmDialog( owner.parent, Messages.get( 114 ), Messages.get( 113 ), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE ) == JOptionPane.YES_OPTION )
				owner.performDelete();
		}
	}
