package calypso;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Sets the initial focus of an ActionRunner window when it opens.
 */
class InitialFocusListener extends WindowAdapter {

	/** The window whose input field gets the focus. */
	private final ActionRunner owner;

	/**
	 * Associates the listener with its window.
	 *
	 * @param runner parent hook
	 */
	InitialFocusListener(ActionRunner runner) {
		super();
		owner = runner;
	}

    /**
     * Requests the focus for the input field and moves its caret to the start
     * if the field holds non-blank text.
     */
    public void windowOpened(WindowEvent e) {
        owner.inputField.requestFocus();
        if (owner.inputField.getText().trim().length() > 0) {
            owner.inputField.setCaretPosition(0);
        }
    }
}
