package calypso;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class ListSelectionEnabler
    implements ListSelectionListener
{
    private final PickerDialog owner;

    ListSelectionEnabler(PickerDialog pud)
        {
            this.owner = pud;
        }

    /**
     * Called whenever the value of the selection changes.
     *
     * @param e the event that characterizes the change.
     */
    public void valueChanged(ListSelectionEvent e)
        {
            if (!e.getValueIsAdjusting())
                {
                    owner.okButton.setEnabled(owner.itemList.getSelectedIndex() > -1);
                }
        }
}
