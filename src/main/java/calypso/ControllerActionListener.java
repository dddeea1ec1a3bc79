package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener that forwards the action to the controller
 *
 */
class ControllerActionListener implements ActionListener {

	private final ActionController controller;

	ControllerActionListener(ActionController controller) {
		this.controller = controller;
	}

	/**
	 * Let the controller handle the action
	 */
	public void actionPerformed(ActionEvent e) {
		ActionController.runEnableOk(controller);
	}
}
