package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * An ActionListener that confirms and hides an ActionController if it can close.
 */
class ConfirmCloseListener implements ActionListener {
	
	/** The controller to confirm and hide. */
	private final ActionController owner;
	
	/**
	 * Establishes configuration reference.
	 *
	 * @param controller owner
	 */
	ConfirmCloseListener(ActionController controller) {
		owner = controller;
	}
	
	/**
	 * Marks the controller confirmed and hides it when {@code canClose} allows it.
	 *
	 * @param e The action event.
	 */
	public void actionPerformed(ActionEvent e) {
		if (ActionController.runValidate(owner)) {
			owner.confirmed = true;
			owner.setVisible(false);
		}		
	}
}
