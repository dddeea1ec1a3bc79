package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * An ActionListener that calls the cancel logic of a CancelDialog.
 */
class ConfirmActionListener3 implements ActionListener {
	
	/** The dialog to cancel. */
	private final CancelDialog owner;
	
	/**
	 * Associates the listener with its dialog.
	 *
	 * @param dialog parent tracking objects over setup.
	 */
	ConfirmActionListener3(CancelDialog dialog) {
		owner = dialog;
	}
	
	/**
	 * Calls {@code CancelDialog.cancel} on the owner.
	 *
	 * @param e The action event.
	 */
	public void actionPerformed(ActionEvent e) {
		CancelDialog.cancel(owner);
	}
}
