package calypso.tools.nvision;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** <p>Action listener bound to a RecordEditorPanel
  */
class PanelSaveListener implements ActionListener
{
	/** Owning panel */
	private final RecordEditorPanel panel;

	/** Constructor: stores panel reference */
	PanelSaveListener(RecordEditorPanel panel)
	{
		this.panel = panel;
	}

	/** Dispatched on action */
	public void actionPerformed(ActionEvent e)
	{
		RecordEditorPanel.invokeLoadTypes(panel);
	}
}
