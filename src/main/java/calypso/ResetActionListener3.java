package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * An ActionListener that confirms the selection of a ListSelectionDialog.
 */
class ResetActionListener3 implements ActionListener {
	
	/** The dialog to confirm. */
	private final ListSelectionDialog owner;
	
	/**
	 * Associates configuration state.
	 *
	 * @param dialog owner
	 */
	ResetActionListener3(ListSelectionDialog dialog) {
		owner = dialog;
	}
	
	/**
	 * Calls {@link ListSelectionDialog#triggerConfirm} on the owner.
	 *
	 * @param e Action signal event
	 */
	public void actionPerformed(ActionEvent e) {
		ListSelectionDialog.triggerConfirm(owner);
	}
}
