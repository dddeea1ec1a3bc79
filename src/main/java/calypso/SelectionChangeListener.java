/*
 * Keeps MainWindow's selection-dependent state current. Events fired while a selection is still
 * being adjusted are ignored. Each settled change leads to MainWindow.updateSelection, whether it
 * empties the selection or not.
 */
package calypso;

import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SelectionChangeListener implements ListSelectionListener {
    private final MainWindow window;

    SelectionChangeListener(MainWindow mainwindow) {
        this.window = mainwindow;
    }

    public void valueChanged(ListSelectionEvent listselectionevent) {
        if (listselectionevent.getValueIsAdjusting()) {
            return;
        }
        ListSelectionModel listselectionmodel = (ListSelectionModel) listselectionevent.getSource();
        if (listselectionmodel.isSelectionEmpty()) {
            MainWindow.updateSelection(this.window);
            if (DebugFlags.active) {
                return;
            }
        }
        MainWindow.updateSelection(this.window);
    }
}
