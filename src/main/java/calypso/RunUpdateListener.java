package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * An ActionListener that moves the selected browse items of a SearchPanel
 * and shows the moved items.
 */
class RunUpdateListener implements ActionListener {

	/** The panel whose lists are changed. */
	private final SearchPanel owner;
	
	/**
	 * Associates the listener with its panel.
	 *
	 * @param panel hosting variables
	 */
	RunUpdateListener(SearchPanel panel) {
		owner = panel;
	}
	
	/**
	 * Sets the searching flag, clears the moved items, moves the selected items
	 * and shows them.
	 *
	 * @param e action payload 
	 */
	public void actionPerformed(ActionEvent e) {
		owner.searching = true;
		owner.moved.clear();
		if (ListTransfer2.moveSelectedAndCollect(owner.browseAllIds, owner.browseSelectedIds,
                                                 owner.browseAllNames, owner.browseSelectedNames,
                                                 owner.browseList, owner.moved)) {
			SearchPanel.showResults(owner, owner.moved, 0);
			ListTransfer.transferSelected(owner.browseList, owner.browseTarget);
		}
	}
}
