/*
 * Gives the search field keyboard focus when the IcWindow first opens.
 */
package calypso.tools.connection;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class IcFocusWindowListener extends WindowAdapter {
	private final IcWindow owner;

	IcFocusWindowListener(IcWindow icWindow) {
		owner = icWindow;
	}

	@Override
	public void windowOpened(WindowEvent windowEvent) {
		owner.searchField.requestFocus();
	}
}
