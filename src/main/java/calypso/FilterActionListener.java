package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * An ActionListener that moves the selected entries of an ExportPane
 * and transfers them to its target list.
 */
class FilterActionListener implements ActionListener {

	/** The pane holding the lists. */
	private final ExportPane owner;
	
	/**
	 * Associates the listener with its pane.
	 *
	 * @param pane Dialog to track
	 */
	FilterActionListener(ExportPane pane) {
		owner = pane;
	}
	
	/**
	 * Moves the selected entries and, on success, transfers them to the target list.
	 *
	 * @param e Action signal identifying action.
	 */
	public void actionPerformed(ActionEvent e) {
		if (ListTransfer2.moveSelected(owner.allIds, owner.selectedIds,
				                        owner.allNames, owner.selectedNames,
				                        owner.listBox))  {
			ListTransfer.transferSelected(owner.listBox, owner.targetList);
		}		
	}
}
