/*
 * Passes button presses on to KcWindow.startAction for the owner.
 */
package calypso.tools.connection;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class KcStartActionListener implements ActionListener {
	private final KcWindow owner;

	KcStartActionListener(KcWindow window) {
		owner = window;
	}

	@Override
	public void actionPerformed(ActionEvent actionEvent) {
		KcWindow.startAction(owner);
	}
}
