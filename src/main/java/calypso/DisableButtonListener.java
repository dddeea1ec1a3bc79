/*
 * Disables the settings panel's second spinner whenever an action event arrives; nothing here
 * re-enables it.
 */
package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * DisableButton
 *
 */
class DisableButtonListener implements ActionListener {

	/**
	 * detail panel 
	 */
	private final SettingsPanel detailPanel;

	/**
	 * create listener
	 * @param detailPanel
	 */
	DisableButtonListener(SettingsPanel detailPanel) {
		this.detailPanel = detailPanel;
	}

	// @see java.awt.event.ActionListener#actionPerformed
	public void actionPerformed(ActionEvent e) {
		// The event itself is ignored, so repeated events just leave the spinner disabled.
		detailPanel.secondSpinner.setEnabled(false);

	}

}
