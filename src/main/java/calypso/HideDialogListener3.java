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
	private final PopupDialog2 dialog;

	/**
	 * create listener
	 * @param dialog
	 */
	HideDialogListener3(PopupDialog2 dialog) {
		this.dialog = dialog;
	}

	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent e) {
		dialog.setVisible(false);
	}

}
