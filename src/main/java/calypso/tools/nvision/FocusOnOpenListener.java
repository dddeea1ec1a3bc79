package calypso.tools.nvision;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** <p>Window listener bound to a Flags frame
  * <li>Invoked on Window open
  */
class FocusOnOpenListener extends WindowAdapter
{
	/** Owning frame */
	private final Flags frame;

	/** Constructor: stores frame reference */
	FocusOnOpenListener(Flags frame)
	{
		this.frame = frame;
	}

	/** Dispatched on Window open */
	public void windowOpened(WindowEvent e)
	{
		//set focus to searchField
		frame.searchField.requestFocus();
	}
}
