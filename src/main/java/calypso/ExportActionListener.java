package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * An ActionListener that starts the export of a SettingsPanel.
 */
class ExportActionListener implements ActionListener {

	/** The panel to export. */
	private final SettingsPanel owner;
	
	/**
	 * Associates the listener with its panel.
	 *
	 * @param panel UI source parameters.
	 */
	ExportActionListener(SettingsPanel panel) {
		owner = panel;
	}
	
	/**
	 * Shows the owner's colour preview.
	 *
	 * @param e The action event.
	 */
	public void actionPerformed(ActionEvent e) {
		SettingsPanel.callShowPreview(owner);
	}
}
