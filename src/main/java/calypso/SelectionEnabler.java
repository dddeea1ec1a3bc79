package calypso;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/* Listener to set the enabled state of the OK button depending wether any item in the list is selected.
*/
class SelectionEnabler implements ListSelectionListener
	{
	private final ItemPickerDialog   owner;

	SelectionEnabler(ItemPickerDialog owner)
		{
		this.owner = owner;
		}

	public void valueChanged(ListSelectionEvent e)
		{
		if (!e.getValueIsAdjusting())
			owner.okButton.setEnabled(owner.list.getSelectedIndex() > -1);
		}
	}
