package calypso.tools.nvision;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** <p>Action listener bound to a Flags frame
  * <li>Invoked on ComboBox change
  */
class ComboTextListener implements ActionListener
{
	/** Owning frame */
	private final Flags frame;

	/** Constructor: stores frame reference */
	ComboTextListener(Flags frame)
	{
		this.frame = frame;
	}

	/** Dispatched on selection change */
	public void actionPerformed(ActionEvent e)
	{
		Flags.selectEntry(frame, frame.choiceCombo.getSelectedItem().toString().trim());
	}
}
