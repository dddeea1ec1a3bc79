package calypso;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Focuses the initial field of an OptionDialog when it opens.
 */
class FocusOnOpenListener extends WindowAdapter {
	
	/** The dialog holding the field. */
	private final OptionDialog owner;
	
	/**
	 * Maps relations properly.
	 *
	 * @param dialog parent envelope
	 */
	FocusOnOpenListener(OptionDialog dialog) {
		super();
		owner = dialog;
	}
	
	/**
	 * Requests the focus for the initial field.
	 *
	 * @param e The window event.
	 */
	public void windowOpened(WindowEvent e) {
		owner.initialField.requestFocus();
	}

}
