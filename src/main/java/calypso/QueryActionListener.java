package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * An ActionListener that moves the selected groups of a CloseDialog
 * and transfers them to its list box.
 */
class QueryActionListener implements ActionListener {
	
	/** The dialog holding the lists. */
	private final CloseDialog owner;
	
	/**
	 * Associates the listener with its dialog.
	 *
	 * @param close tracking context hook scope during logic processing
	 */
	QueryActionListener(CloseDialog close) {
		owner = close;
	}
	
	/**
	 * Moves the selected groups and, on success, transfers them to the list box.
	 *
	 * @param e The action event.
	 */
	public void actionPerformed(ActionEvent e) {		
		if (ListTransfer2.moveSelected(owner.allGroups, owner.selectedGroups, 
				                        owner.allIds, owner.selectedIds,
				                        owner.groupList)) {			
			ListTransfer.transferSelected(owner.groupList, owner.listBox);			
		}
	}
}
