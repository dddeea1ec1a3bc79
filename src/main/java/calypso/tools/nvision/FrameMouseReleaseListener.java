package calypso.tools.nvision;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/** <p>Mouse listener bound to a Flags frame
  * <li>Clears the flag on click and on release
  */
class FrameMouseReleaseListener implements MouseListener
{
	/** Owning frame */
	private final Flags frame;

	/** Constructor: stores frame reference */
	FrameMouseReleaseListener(Flags frame)
	{
		this.frame = frame;
	}

	/** clicked: dispatched on pointer click */
	public void mouseClicked(MouseEvent e)
	{
		frame.mouseDown = false;
	}

	public void mousePressed(MouseEvent e){}

	/** released: dispatched on pointer release */
	public void mouseReleased(MouseEvent e){ frame.mouseDown = false;}

	public void mouseEntered(MouseEvent e){}

	public void mouseExited(MouseEvent e){}
}
