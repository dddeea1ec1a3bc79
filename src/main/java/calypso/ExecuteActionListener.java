package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * An ActionListener that applies the settings of an OwnerPanel.
 */
class ExecuteActionListener implements ActionListener {

	/** The panel to apply. */
	private final OwnerPanel owner;
	
	/**
	 * Associates the listener with its panel.
	 *
	 * @param panel source bounds capturing current selections
	 */
	ExecuteActionListener(OwnerPanel panel) {
		owner = panel;
	}
	
	/**
	 * Calls {@code apply} on the target panel.
	 *
	 * @param e The action event.
	 */
	public void actionPerformed(ActionEvent e) {
		owner.apply ();	
	}	
}
