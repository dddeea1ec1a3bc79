package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * An ActionListener that moves the selected entries of a CloseDialog
 * and transfers them to its target list.
 */
class RefreshListener3 implements ActionListener {
	
	/** The dialog holding the lists. */
	private final CloseDialog owner;
	
	/**
	 * Constructs a refresh action binding onto the instantiated dialog.
	 *
	 * @param dialog parent resource
	 */
	RefreshListener3(CloseDialog dialog) {
		owner = dialog;
	}
	
	/**
	 * Moves the selected entries and, on success, transfers them to the target list.
	 *
	 * @param e The action event.
	 */
	public void actionPerformed(ActionEvent e) {
		if (ListTransfer2.moveSelected(owner.allIds, owner.selectedIds,
				                        owner.allNames, owner.selectedNames,
				                        owner.listBox))  {
			ListTransfer.transferSelected(owner.listBox, owner.targetList);
		}		
	}
}
