/*
 * Button action that hands every click to PickerDialog's static accept routine, passing the dialog
 * this listener was built for.
 */
package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AcceptActionListener implements ActionListener
	{
	private final PickerDialog owner;

	AcceptActionListener(PickerDialog owner)
		{
		this.owner = owner;
		}

	public void actionPerformed(ActionEvent e)
		{
		PickerDialog.accept(owner);
		}
	}
