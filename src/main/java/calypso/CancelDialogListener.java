package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * An ActionListener that cancels a ListSelectionDialog.
 */
class CancelDialogListener implements ActionListener {
	
	/** The dialog to cancel. */
	private final ListSelectionDialog owner;
	
	/**
	 * Associates the listener with its dialog.
	 *
	 * @param dialog owner
	 */
	CancelDialogListener(ListSelectionDialog dialog) {
		owner = dialog;
	}
	
	/**
	 * Clears the selected value and hides the dialog.
	 *
	 * @param e The action event.
	 */
	public void actionPerformed(ActionEvent e) {
		owner.selectedValue = "";
		owner.setVisible(false);		
	}
}
