/*
 * Passes each action event it receives to the stored toolbar's action handler, always tagged with
 * code 1.
 */
package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * ControlActionListener
 *
 */
class ControlActionListener implements ActionListener {
	/**
	 * toolbar
	 */
	private final Toolbar controlPanel;

	/**
	 * create listener
	 * @param panel
	 */
	ControlActionListener(Toolbar panel) {
		this.controlPanel = panel;
	}

	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent e) {
		// The handler is read from the toolbar at each event, not cached here.
		controlPanel.actionHandler.handleAction(1, e);
	}
}
