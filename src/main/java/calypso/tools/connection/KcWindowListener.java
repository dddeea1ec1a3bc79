/*
 * Closing the KcWindow calls KcWindow.close; opening it gives the value field keyboard focus.
 */
package calypso.tools.connection;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class KcWindowListener extends WindowAdapter {
	private final KcWindow owner;

	KcWindowListener(KcWindow window) {
		owner = window;
	}

	@Override
	public void windowClosing(WindowEvent windowEvent) {
		KcWindow.close(owner);
	}

	@Override
	public void windowOpened(WindowEvent windowEvent) {
		owner.valueField.requestFocus();
	}
}
