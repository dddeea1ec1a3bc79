/*
 * Resets the JcWindow and then refreshes it, so the display shows the reset state.
 */
package calypso.tools.connection;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JcUpdateActionListener implements ActionListener {
	private final JcWindow owner;

	JcUpdateActionListener(JcWindow jcWindow) {
		owner = jcWindow;
	}

	@Override
	public void actionPerformed(ActionEvent actionEvent) {
		JcWindow.reset(owner);
		JcWindow.refresh(owner);
	}
}
