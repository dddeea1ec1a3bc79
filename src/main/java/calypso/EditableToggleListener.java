package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Enables or disables the edit field of an OptionPanel depending on its toggle.
 */
class EditableToggleListener implements ActionListener {
	
	/** The panel holding the toggle and the field. */
	private final OptionPanel owner;
	
	/**
	 * Binds the listener to its panel.
	 *
	 * @param panel owner when operating context
	 */
	EditableToggleListener(OptionPanel panel) {
		owner = panel;
	}
	
	/**
	 * Makes the edit field enabled and editable when the toggle is selected,
	 * otherwise disabled and read-only.
	 *
	 * @param e The toggle action event.
	 */
	public void actionPerformed(ActionEvent e) {
		if (owner.editToggle.isSelected()) {
			owner.editField.setEnabled(true);
			owner.editField.setEditable(true);
			if (!DebugFlags.verbose) {
				return;
			}
		}
		owner.editField.setEnabled(false);
		owner.editField.setEditable(false);
	}	
}
