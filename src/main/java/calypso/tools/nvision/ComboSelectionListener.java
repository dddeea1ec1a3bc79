package calypso.tools.nvision;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** <p>Action listener bound to a Flags frame
  * <li>Invoked on ComboBox change
  */
class ComboSelectionListener implements ActionListener
{
	/** Owning frame */
	private final Flags frame;

	/** Constructor: stores frame reference */
	ComboSelectionListener(Flags frame)
	{
		this.frame = frame;
	}

	/** Dispatched on selection change */
	public void actionPerformed(ActionEvent e)
	{
		//fetch current selection index
		if (frame.choiceCombo.getSelectedIndex() == -1 || frame.updating )
		{
			return;
		}

		//synch edit combo
		frame.editCombo.setSelectedIndex(frame.choiceCombo.getSelectedIndex());

		Flags.prepareRow(frame);

		//apply text at selection
		Flags.applyEntryText(frame, frame.choiceCombo.getSelectedItem().toString().trim());

		Flags.refreshEntry(frame);
	}
}
