/*
 * Passes button presses on to KcWindow.runAction for the owner.
 */
package calypso.tools.connection;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class KcRunActionListener implements ActionListener {
	private final KcWindow owner;

	KcRunActionListener(KcWindow window) {
		owner = window;
	}

	@Override
	public void actionPerformed(ActionEvent actionEvent) {
		KcWindow.runAction(owner);
	}
}
