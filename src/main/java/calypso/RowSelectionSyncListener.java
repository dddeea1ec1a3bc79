package calypso;

import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class RowSelectionSyncListener implements ListSelectionListener
	{
	private final SettingsPanel owner;

	RowSelectionSyncListener(SettingsPanel owner)
		{
		this.owner = owner;
		}

	//	Ignore extra messages.
	public void valueChanged(ListSelectionEvent e)
		{
		if (e.getValueIsAdjusting())
			return;

		ListSelectionModel lsm = (ListSelectionModel) e.getSource();
		boolean debug = DebugFlags.debug;

		if ( ! lsm.isSelectionEmpty()  ||  debug )
			{
			// Find out which indexes are selected.
			int	minIndex = lsm.getMinSelectionIndex();

			if (minIndex != -1)
				if ( owner.table.getSelectedRowCount() == 1 )	//	Only synchronise the combo box if only one row is selected.
					owner.nameCombo.setSelectedItem(owner.table.getValueAt(minIndex, 0));
			}
		}
	}
