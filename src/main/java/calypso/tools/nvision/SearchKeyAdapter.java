/*
 * Key listener that calls Flags.setSearchActive with false for its frame on each key press.
 */
package calypso.tools.nvision;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class SearchKeyAdapter extends KeyAdapter
{
	private final Flags frame;

	SearchKeyAdapter(Flags frame)
	{
		this.frame = frame;
	}

	/**
	 * Only presses act; key typed and released events keep KeyAdapter's empty defaults.
	 */
	public void keyPressed(KeyEvent e)
	{
		Flags.setSearchActive(frame, false);
	}
}
