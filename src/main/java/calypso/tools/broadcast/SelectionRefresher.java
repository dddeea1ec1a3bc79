/*
 * Refreshes the owning BroadcastWindow each time its list selection settles.
 */
package calypso.tools.broadcast;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SelectionRefresher implements ListSelectionListener {
	private final BroadcastWindow owner;

	SelectionRefresher(BroadcastWindow broadcastWindow) {
		owner = broadcastWindow;
	}

	@Override
	public void valueChanged(ListSelectionEvent listSelectionEvent) {
		// Intermediate adjusting events are ignored, so a drag across rows triggers a single
		// refresh.
		if (!listSelectionEvent.getValueIsAdjusting()) {
			BroadcastWindow.refresh(owner);
		}
	}
}
