/*
 * Passes every action event it receives, unchanged, to the owning BroadcastWindow's firstAction
 * method.
 */
package calypso.tools.broadcast;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FirstActionListener implements ActionListener {
	BroadcastWindow owner;

	FirstActionListener(BroadcastWindow owner2) {
		owner = owner2;
	}

	public void actionPerformed(ActionEvent actionEvent) {
		owner.firstAction(actionEvent);
	}
}
