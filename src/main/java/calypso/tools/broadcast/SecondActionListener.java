/*
 * Passes every action event it receives, unchanged, to the owning BroadcastWindow's secondAction
 * method.
 */
package calypso.tools.broadcast;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SecondActionListener implements ActionListener {
	BroadcastWindow owner;

	SecondActionListener(BroadcastWindow owner2) {
		owner = owner2;
	}

	public void actionPerformed(ActionEvent actionEvent) {
		owner.secondAction(actionEvent);
	}
}
