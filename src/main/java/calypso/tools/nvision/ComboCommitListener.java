package calypso.tools.nvision;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** <p>Action listener bound to a Flags frame
  * <li>Commits the edited entry and hides the frame when valid
  */
class ComboCommitListener implements ActionListener
{
	/** Owning frame */
	private final Flags frame;

	/** Encoded strings */
	private static String[] strings = {
		decode(""),
		decode(""),
		decode(""),
		decode("")
	};

	/** XOR decoding with a five value key cycle */
	private static String decode(String text)
	{
		char[] chars = text.toCharArray();
		for (int i = 0; i < chars.length; i++)
		{
			int key;
			switch (i % 5)
			{
				case 0: key = 94; break;
				case 1: key = 51; break;
				case 2: key = 89; break;
				case 3: key = 68; break;
				default: key = 118; break;
			}
			chars[i] = (char)(chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	/** Constructor: stores frame reference */
	ComboCommitListener(Flags frame)
	{
		this.frame = frame;
	}

	/** Dispatched on action */
	public void actionPerformed(ActionEvent e)
	{
		int flags = Flags.flagBits;

		//set busy state
		Flags.setBusy(frame, true);

		//acquire the textual entry
		String entry = frame.editCombo.getEditor().getItem().toString().trim();
		int nIndex = frame.choiceCombo.getSelectedIndex();

		//check for selection change
		if ( (nIndex != -1) &&
			 (!entry.equals(frame.entries.get(nIndex))) )
		{
			//check if input validates
			if ( !Flags.validateEntry(frame, entry, nIndex) )
			{
				Flags.setBusy(frame, false);
				frame.mouseDown = false;
				return;
			}
			else
			{
				//update selection table
				frame.updateSelection();

				if ( flags != 0 )
				{
					//set to ready state
					Flags.setBusy(frame, false);
					frame.mouseDown = false;
					return;
				}
			}
		}

		if (Flags.isValid(frame))
		{
			//set to ready state
			Flags.setBusy(frame, false);

			frame.setVisible(false);
			if ( flags == 0 )
			{
				return;
			}
		}

		//set to ready state
		Flags.setBusy(frame, false);

		Flags.showError(frame,
			 Flags.buildMessage(frame, strings[2], strings[0]),
			  Flags.buildMessage(frame, strings[1], strings[3]));
	}
}
