/*
 * Hides the given picker dialog on any action event, without disposing it, so the same dialog can
 * be shown again.
 */
package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * HideDialogListener
 *
 */
class HideDialogListener3 implements ActionListener {

	/**
	 * dialog 
	 */
	private final PickerDialog dialog;

	/**
	 * create listener
	 * @param dialog
	 */
	HideDialogListener3(PickerDialog dialog) {
		this.dialog = dialog;
	}

	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent e) {
		// Hiding keeps the dialog's state for reuse.
		dialog.setVisible(false);
	}

}
