/*
 * Button action that hands each click to EntryListDialog's static removeCategoryFrom for the
 * dialog that owns it.
 */
package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PaneActionListener implements ActionListener
	{
	private final EntryListDialog owner;

	PaneActionListener(EntryListDialog owner)
		{
		this.owner = owner;
		}

	public void actionPerformed(ActionEvent e)
		{
		EntryListDialog.removeCategoryFrom(owner);
		}
	}
