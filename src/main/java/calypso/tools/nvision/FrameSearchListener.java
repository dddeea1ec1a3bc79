package calypso.tools.nvision;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** <p>Action listener bound to a Flags frame
  */
class FrameSearchListener implements ActionListener
{
	/** Owning frame */
	private final Flags frame;

	/** Constructor: stores frame reference */
	FrameSearchListener(Flags frame)
	{
		this.frame = frame;
	}

	/** Dispatched on action */
	public void actionPerformed(ActionEvent e)
	{
		Flags.search(frame);
	}
}
