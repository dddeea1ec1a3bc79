package calypso.tools.nvision;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** <p>Action listener bound to a RecordEditorPanel
  */
class PanelDefaultsListener implements ActionListener
{
	/** Owning panel */
	private final RecordEditorPanel panel;

	/** Constructor: stores panel reference */
	PanelDefaultsListener(RecordEditorPanel panel)
	{
		this.panel = panel;
	}

	/** Dispatched on action */
	public void actionPerformed(ActionEvent e)
	{
		RecordEditorPanel.invokeUpdateRows(panel);

		panel.subCombo.setSelectedIndex(0);

		//ensure radio button is set
		if ( panel.mode == 0 )
		{
			panel.noRadio.setSelected(true);

			if ( Flags.flagBits != 0 )
			{
				panel.yesRadio.setSelected(true);
			}
		}
		else
		{
			panel.yesRadio.setSelected(true);
		}

		//enable buttons
		panel.setButtonsEnabled(true);
	}
}
