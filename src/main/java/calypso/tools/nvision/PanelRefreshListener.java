package calypso.tools.nvision;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** <p>Action listener bound to a RecordEditorPanel
  * <li>Saves pending changes, then reloads the rows
  */
class PanelRefreshListener implements ActionListener
{
	/** Owning panel */
	private final RecordEditorPanel panel;

	/** Constructor: stores panel reference */
	PanelRefreshListener(RecordEditorPanel panel)
	{
		this.panel = panel;
	}

	/** Dispatched on action */
	public void actionPerformed(ActionEvent e)
	{
		//check if current selection should be saved
		if ( panel.dirty )
		{
			panel.saveRows();
		}

		RecordEditorPanel.invokeLoadRows(panel);
	}
}
