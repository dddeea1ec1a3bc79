/*
 * Refreshes the KcWindow's selection state each time the table selection settles.
 */
package calypso.tools.connection;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class TableSelectionRefresher implements ListSelectionListener {
	private final KcWindow owner;

	TableSelectionRefresher(KcWindow window) {
		owner = window;
	}

	@Override
	public void valueChanged(ListSelectionEvent listSelectionEvent) {
		// Adjusting events during a drag are skipped, so the refresh runs once per finished
		// selection change.
		if (!listSelectionEvent.getValueIsAdjusting()) {
			KcWindow.refreshSelection(owner);
		}
	}
}
