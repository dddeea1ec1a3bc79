package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * An ActionListener that moves the selected search items of a SearchPanel
 * and shows the moved items.
 */
class RunQueryListener implements ActionListener {
	
	/** The panel whose lists are changed. */
	private final SearchPanel owner;
	
	/**
	 * Associates the listener with its panel.
	 *
	 * @param panel parent hook
	 */
	RunQueryListener(SearchPanel panel) {
		owner = panel;
	}
	
	/**
	 * Clears the moved items, sets the searching flag, moves the selected items
	 * and shows them.
	 *
	 * @param e The triggered user action signal.
	 */
	public void actionPerformed(ActionEvent e) {
		owner.moved.clear();
		owner.searching = true;
		if (ListTransfer2.moveSelectedAndCollect(owner.searchAllIds, owner.searchSelectedIds,
				owner.searchAllNames, owner.searchSelectedNames,
				owner.searchList, owner.moved)) {
			SearchPanel.showResults(owner, owner.moved, 1);
			ListTransfer.transferSelected(owner.searchList, owner.searchTarget);
		}		
	}
}
