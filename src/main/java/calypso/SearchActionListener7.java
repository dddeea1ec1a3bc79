/*
 * Marks the search panel as searching and collects moved entries into the panel's shared vector;
 * when the move helper returns true, adds them as results and transfers the source list's
 * selection to the target.
 */
package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * SearchActionListener
 *
 */
class SearchActionListener7  implements ActionListener {

	/**
	 * search panel 
	 */
	private final SearchPanel panel;

	/**
	 * create listener
	 * @param panel
	 */
	SearchActionListener7(SearchPanel panel) {
		this.panel = panel;
	}

	/**
	 * actionPerformed
	 */
	public void actionPerformed(ActionEvent e) {

		panel.searching = true;
		// Cleared first so the results hold only this action's entries.
		panel.movedItems.clear();
		boolean moved = ListTransfer2.moveSelectedAndCollect(panel.fromValues,
				panel.fromNames, panel.toValues, panel.toNames,
				panel.sourceList, panel.movedItems);
		if (moved) {
			SearchPanel.addResults(panel, panel.movedItems, 0);
			ListTransfer.transferSelected(panel.sourceList, panel.targetList);

		}

	}

}
