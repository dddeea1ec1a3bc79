package calypso.tools.nvision;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** <p>Action listener bound to a ConfirmDialog
  * <li>Hides the dialog
  */
class DialogCloseListener implements ActionListener
{
	/** Owning dialog */
	private final ConfirmDialog dialog;

	/** Constructor: stores dialog reference */
	DialogCloseListener(ConfirmDialog dialog)
	{
		this.dialog = dialog;
	}

	/** Dispatched on action */
	public void actionPerformed(ActionEvent e)
	{
		dialog.setVisible(false);
	}
}
