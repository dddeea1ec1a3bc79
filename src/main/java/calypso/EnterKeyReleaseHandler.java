package calypso;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Key listener of a SelectionDialog that updates its state on key release
 * and submits on Enter.
 */
class EnterKeyReleaseHandler extends KeyAdapter {
	
	/** The dialog handling the key events. */
	private final SelectionDialog owner;
	
	/**
	 * Constructs the keyboard listener linked to the SelectionDialog.
	 *
	 * @param dialog owner
	 */
	EnterKeyReleaseHandler(SelectionDialog dialog) {
		super();
		owner = dialog;
	}
	
	/**
	 * Fires when any key is released and updates the dialog via {@code updateState}.
	 *
	 * @param e The key event.
	 */
	public void keyReleased(KeyEvent e) {
		SelectionDialog.runSearch(owner);
	}
	
	/**
	 * Submits the dialog when Enter is pressed.
	 *
	 * @param e The key event.
	 */
	 public void keyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_ENTER) {
			SelectionDialog.confirmSelection(owner);
		}
	 }
}
