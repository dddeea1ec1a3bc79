/*
 * The start button runs JcWindow.process, the same step done when the window is closing.
 */
package calypso.tools.connection;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JcStartActionListener implements ActionListener {
	private final JcWindow owner;

	JcStartActionListener(JcWindow jcWindow) {
		owner = jcWindow;
	}

	@Override
	public void actionPerformed(ActionEvent actionEvent) {
		JcWindow.process(owner);
	}
}
