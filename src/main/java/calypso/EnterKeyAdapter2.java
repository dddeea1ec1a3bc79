/*
 * Key listener for a picker dialog: every key release updates the selection, and pressing Enter
 * accepts.
 */
package calypso;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class EnterKeyAdapter2 extends KeyAdapter
	{
	private final PickerDialog	owner;

	EnterKeyAdapter2( PickerDialog owner )
		{
		this.owner = owner;
		}

	public void keyReleased(KeyEvent e)
		{
		PickerDialog.select(owner);
		}

	/**
	 * Press fires before release, so Enter accepts before the release handler runs select.
	 */
	public void keyPressed(KeyEvent e)
		{
		if ( e.getKeyCode() == KeyEvent.VK_ENTER )
			PickerDialog.accept(owner);
		}
	}
