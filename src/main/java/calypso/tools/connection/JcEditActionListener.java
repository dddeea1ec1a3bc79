/*
 * Prompts for a title in edit mode and, unless the prompt returns null, applies the text and then
 * leaves editing mode.
 */
package calypso.tools.connection;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JcEditActionListener implements ActionListener {
	private final JcWindow owner;

	JcEditActionListener(JcWindow jcWindow) {
		owner = jcWindow;
	}

	@Override
	public void actionPerformed(ActionEvent actionEvent) {
		final String title = JcWindow.prompt(owner, true);

		// A null result, taken as a cancelled prompt, leaves the text and the editing state
		// unchanged.
		if (title != null) {
			JcWindow.applyText(owner, title.toString());
			JcWindow.setEditing(owner, false);
		}
	}
}
