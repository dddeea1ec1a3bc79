package calypso.tools.nvision;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/** <p>Mouse listener bound to a Flags frame
  * <li>Tracks whether the mouse button is held down
  */
class FrameMousePressListener implements MouseListener
{
	/** Owning frame */
	private final Flags frame;

	/** Constructor: stores frame reference */
	FrameMousePressListener(Flags frame)
	{
		this.frame = frame;
	}

	/** clicked: dispatched on pointer click */
	public void mouseClicked(MouseEvent e)
	{
		frame.mouseDown = false;
	}

	/** pressed: dispatched on pointer press */
	public void mousePressed(MouseEvent e){ frame.mouseDown = true;}

	/** released: dispatched on pointer release */
	public void mouseReleased(MouseEvent e){ frame.mouseDown = false;}

	public void mouseEntered(MouseEvent e){}

	public void mouseExited(MouseEvent e){}
}
