/*
 * Links HcWindow's lifecycle to window events: closing calls close, and opening initializes the
 * window before focusing its name field.
 */
package calypso.tools.connection;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class HcWindowListener extends WindowAdapter {
	private final HcWindow owner;

	HcWindowListener(HcWindow window) {
		owner = window;
	}

	@Override
	public void windowClosing(WindowEvent windowEvent) {
		HcWindow.close(owner);
	}

	@Override
	public void windowOpened(WindowEvent windowEvent) {
		// Initialization runs before the focus request, so the field is set up before it receives
		// focus.
		HcWindow.initialize(owner);
		owner.nameField.requestFocus();
	}
}
