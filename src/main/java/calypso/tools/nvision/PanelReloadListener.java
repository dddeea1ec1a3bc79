package calypso.tools.nvision;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** <p>Action listener bound to a RecordEditorPanel
  */
class PanelReloadListener implements ActionListener
{
	/** Owning panel */
	private final RecordEditorPanel panel;

	/** Constructor: stores panel reference */
	PanelReloadListener(RecordEditorPanel panel)
	{
		this.panel = panel;
	}

	/** Dispatched on action */
	public void actionPerformed(ActionEvent e)
	{
		RecordEditorPanel.invokeLoadCategories(panel);
	}
}
