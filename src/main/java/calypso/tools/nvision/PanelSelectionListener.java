package calypso.tools.nvision;

import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/** <p>List selection listener bound to a RecordEditorPanel
  * <li>Invoked on selection change
  */
class PanelSelectionListener implements ListSelectionListener
{
	/** Owning panel */
	private final RecordEditorPanel panel;

	/** Constructor: stores panel reference */
	PanelSelectionListener(RecordEditorPanel panel)
	{
		this.panel = panel;
	}

	/** Dispatched on selection change */
	public void valueChanged(ListSelectionEvent e)
	{
	    //ignore extra messages
        if (e.getValueIsAdjusting())
		{
			return;
		}

		ListSelectionModel lsm = (ListSelectionModel)e.getSource();

		if (!lsm.isSelectionEmpty() ||
			 (Flags.flagBits != 0) )
		{
			RecordEditorPanel.invokeRowSelected(panel);
		}
	}
}
