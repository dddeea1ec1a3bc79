/*
 * Closing the JcWindow runs the same process call that the start button triggers.
 */
package calypso.tools.connection;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class JcCloseWindowListener extends WindowAdapter {
	private final JcWindow owner;

	JcCloseWindowListener(JcWindow jcWindow) {
		owner = jcWindow;
	}

	@Override
	public void windowClosing(WindowEvent windowEvent) {
		JcWindow.process(owner);
	}
}
