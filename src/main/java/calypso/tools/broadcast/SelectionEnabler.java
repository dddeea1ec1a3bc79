/*
 * Keeps the owner's remove button enabled only while its item list has a selected row.
 */
package calypso.tools.broadcast;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SelectionEnabler implements ListSelectionListener {
	private final BroadcastWindow owner;

	SelectionEnabler(BroadcastWindow broadcastWindow) {
		owner = broadcastWindow;
	}

	@Override
	public void valueChanged(ListSelectionEvent listSelectionEvent) {
		// Skips the intermediate events of a drag, so the button is updated once the selection
		// settles; getSelectedIndex gives -1 when nothing is selected.
		if (!listSelectionEvent.getValueIsAdjusting()) {
			owner.removeButton.setEnabled(owner.itemList.getSelectedIndex() > -1);
		}
	}
}
