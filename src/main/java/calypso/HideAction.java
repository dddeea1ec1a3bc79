/*
 * Hides the profile dialog passed to the constructor on every action event, without disposing it,
 * so it can be shown again.
 */
package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HideAction implements ActionListener {
	private final ProfileDialog window;

	HideAction(ProfileDialog d) {
		window = d;
	}

	public void actionPerformed(ActionEvent evt) {
		window.setVisible(false);
	}
}
