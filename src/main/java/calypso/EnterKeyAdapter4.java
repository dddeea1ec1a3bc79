package calypso;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Key listener that submits a SelectionDialog when Enter is pressed.
 */
class EnterKeyAdapter4 extends KeyAdapter {
	
	/** The dialog to submit. */
	private final SelectionDialog owner;
	
	/**
	 * Constructs a key listener for a SelectionDialog.
	 *
	 * @param dialog owner hook
	 */
	EnterKeyAdapter4(SelectionDialog dialog) {
		super();
		owner = dialog;
	}
	
	/**
	 * Submits the dialog when the key is Enter.
	 *
	 * @param e The keyboard event
	 */
	public void keyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_ENTER) {
			SelectionDialog.confirmSelection(owner);
		}
	 }
}
