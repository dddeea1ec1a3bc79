package calypso.tools.nvision;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** <p>Action listener bound to a Flags frame
  * <li>Clears pending state, reporting any failure
  */
class GuardedActionListener implements ActionListener
{
	/** Owning frame */
	private final Flags frame;

	/** Encoded status prefix */
	private static String statusPrefix = decode("");

	/** XOR decoding with a five value key cycle */
	private static String decode(String text)
	{
		char[] chars = text.toCharArray();
		for (int i = 0; i < chars.length; i++)
		{
			int key;
			switch (i % 5)
			{
				case 0: key = 6; break;
				case 1: key = 33; break;
				case 2: key = 95; break;
				case 3: key = 80; break;
				default: key = 66; break;
			}
			chars[i] = (char)(chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	/** Constructor: stores frame reference */
	GuardedActionListener(Flags frame)
	{
		this.frame = frame;
	}

	/** Dispatched on action */
	public void actionPerformed(ActionEvent e)
	{
		//set busy state
		Flags.setBusy(frame, true);

		//catch all errors
		try
		{
			if ( Flags.hasPending(frame) )
			{
				Flags.setPending(frame, false);
			}
		}
		catch(Exception ex)
		{
			Flags.setStatus(frame, statusPrefix + ex.getMessage());
			ex.printStackTrace();
		}

		//set to ready state
		Flags.setBusy(frame, false);
	}
}
