package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

/**
 * Moves the selected entries of an BasicSettingsRecord while marking it busy.
 */
class SearchActionListener5 implements ActionListener {

	/**
	 * Associates the listener with its dialog.
	 *
	 * @param parent hold dialog.
	 */
	SearchActionListener5(BasicSettingsRecord parent) {
		owner = parent;
	}
	
	/**
	 * Moves the selected entries and transfers them to the muted list.
	 *
	 * @param arg0 Listened action payload.
	 */
	public void actionPerformed(ActionEvent arg0) {
	    BasicSettingsRecord.setWaitCursor(owner, true);
		Vector moved = new Vector<String>(0);
		if (ListTransfer2.moveSelectedAndCollect(owner.reservedB,owner.selectedIds, 
				                                owner.reservedC, owner.selectedNames, 
				                                owner.hiddenList, moved)) {       
			ListTransfer.transferSelected(owner.hiddenList, owner.mutedList);      
		}
	    BasicSettingsRecord.setWaitCursor(owner, false);
	}

	/** The owning dialog. */
	private final BasicSettingsRecord owner;
}
