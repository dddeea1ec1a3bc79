package calypso.tools.nvision;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** <p>Action listener bound to a Flags frame
  * <li>Validates an edited combo entry, restoring the selection otherwise
  */
class ComboActionListener implements ActionListener
{
	/** Owning frame */
	private final Flags frame;

	/** Constructor: stores frame reference */
	ComboActionListener(Flags frame)
	{
		this.frame = frame;
	}

	/** Dispatched on action */
	public void actionPerformed(ActionEvent e)
	{
		int value;

		//remember current selection
		value = frame.editCombo.getSelectedIndex();

		if ( !e.getActionCommand().
		 equals(frame.editCombo.getSelectedItem()) )
		{
			//validate user response
			if (Flags.validateEntry(frame, e.getActionCommand(),
			 frame.editCombo.getSelectedIndex()))
			{
				frame.updateSelection();

				if ( Flags.flagBits == 0 )
				{
					return;
				}
			}

			frame.editCombo.setSelectedIndex(value);
		}
	}
}
