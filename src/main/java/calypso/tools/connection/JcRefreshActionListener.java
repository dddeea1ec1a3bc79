/*
 * Stores the result of a non-edit prompt, even if it is null, then refreshes the window.
 */
package calypso.tools.connection;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JcRefreshActionListener implements ActionListener {
	private final JcWindow owner;

	JcRefreshActionListener(JcWindow jcWindow) {
		owner = jcWindow;
	}

	@Override
	public void actionPerformed(ActionEvent actionEvent) {
		// Store must come first so that refresh shows the newly stored value.
		JcWindow.store(owner, JcWindow.prompt(owner, false));
		JcWindow.refresh(owner);
	}
}
