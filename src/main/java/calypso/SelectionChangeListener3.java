package calypso;

import javax.swing.event.ListSelectionEvent;

public interface SelectionChangeListener3 {

    public void onSelectionChanged(Object list, ListSelectionEvent e);
}
