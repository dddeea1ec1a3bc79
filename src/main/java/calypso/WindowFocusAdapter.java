/*
 * Window listener that forwards closing to the main window and, when the window opens, runs its
 * opening handler and then focuses initialFocus.
 */
package calypso;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowFocusAdapter extends WindowAdapter
	{
	private final MainWindow owner;

	WindowFocusAdapter(MainWindow owner)
		{
		this.owner = owner;
		}

	public void windowClosing(WindowEvent e)
		{
		owner.handleClosing();
		}

	public void windowOpened(WindowEvent e)
		{
		owner.handleOpened();
		// Requested after handleOpened so focus goes to initialFocus once that setup has run.
		owner.initialFocus.requestFocus();
		}
	}
