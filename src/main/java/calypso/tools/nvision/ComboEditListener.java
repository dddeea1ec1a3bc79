package calypso.tools.nvision;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextField;

/** <p>Action listener bound to a Flags frame
  * <li>Synchronizes the choice combo with the edit combo
  */
class ComboEditListener implements ActionListener
{
	/** Owning frame */
	private final Flags frame;

	/** Constructor: stores frame reference */
	ComboEditListener(Flags frame)
	{
		this.frame = frame;
	}

	/** Dispatched on action */
	public void actionPerformed(ActionEvent e)
	{
		if ( frame.updating || frame.editCombo.getSelectedItem() == null || frame.choiceCombo.getSelectedIndex() == -1 )
		{
			return;
		}

		//fetch current selection indices
		int combo = frame.editCombo.getSelectedIndex();
		int table = frame.choiceCombo.getSelectedIndex();

		String witem = frame.editCombo.getSelectedItem().toString();
		String litem = ((JTextField)(frame.editCombo.getEditor().getEditorComponent())).getText();
		String entry = frame.entries.get(table).toString();

		//ignore while the mouse button is held
		if ( frame.mouseDown )
		{
			return;
		}

		//proxy change to combo box
		if ( frame.editCombo.getSelectedIndex() != -1 )
		{
			frame.choiceCombo.setSelectedIndex(frame.editCombo.getSelectedIndex());
			((JTextField)(frame.editCombo.getEditor().getEditorComponent())).setText(
			 frame.editCombo.getSelectedItem().toString());
			frame.mouseDown = false;
		}
	}
}
