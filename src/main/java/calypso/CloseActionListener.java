package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * An ActionListener that hides its CancelDialog.
 */
class CloseActionListener implements ActionListener {
	
	/** The dialog to hide. */
	private final CancelDialog owner;
	
	/**
	 * Associates the listener with its dialog.
	 *
	 * @param dialog owner
	 */
	CloseActionListener(CancelDialog dialog) {
		owner = dialog;
	}
	
	/**
	 * Hides the dialog.
	 *
	 * @param e Swing system sent event marker state
	 */
	public void actionPerformed(ActionEvent e) {
		owner.setVisible(false);
	}
}
