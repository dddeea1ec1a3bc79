package calypso.tools.nvision;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/** <p>Document listener bound to a Flags frame
  * <li>Invoked on Edit
  */
class FrameDocumentListener implements DocumentListener
{
	/** Owning frame */
	private final Flags frame;

	/** Constructor: stores frame reference */
	FrameDocumentListener(Flags frame)
	{
		this.frame = frame;
	}

	/** Dispatched on Text Change */
	public void changedUpdate(DocumentEvent e)
	{
		Flags.setPending(frame, true);
	}

	/** Dispatched on Text Removal */
	public void removeUpdate(DocumentEvent e)
	{
		Flags.setPending(frame, true);
	}

	/** Dispatched on Text Insertion */
	public void insertUpdate(DocumentEvent e)
	{
		Flags.setPending(frame, true);
	}
}
