package calypso.tools.nvision;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** <p>Action listener bound to a Flags frame
  * <li>Hides the frame
  */
class FrameHideListener implements ActionListener
{
	/** Owning frame */
	private final Flags frame;

	/** Constructor: stores frame reference */
	FrameHideListener(Flags frame)
	{
		this.frame = frame;
	}

	/** Dispatched on action */
	public void actionPerformed(ActionEvent e)
	{
		frame.setVisible(false);
	}
}
