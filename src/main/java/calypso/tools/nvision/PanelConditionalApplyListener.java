package calypso.tools.nvision;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** <p>Action listener bound to a RecordEditorPanel
  * <li>Enables the buttons when a row was added
  */
class PanelConditionalApplyListener implements ActionListener
{
	/** Owning panel */
	private final RecordEditorPanel panel;

	/** Constructor: stores panel reference */
	PanelConditionalApplyListener(RecordEditorPanel panel)
	{
		this.panel = panel;
	}

	/** Dispatched on action */
	public void actionPerformed(ActionEvent e)
	{
		if ( RecordEditorPanel.invokeAddRow(panel) )
		{
			panel.setButtonsEnabled(true);
		}
	}
}
