/*
 * On a settled selection change, and only while the table's selectPending flag is set, clears the
 * flag and fetches the model row at the lowest selected index.
 */
package calypso;

import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SelectionChangeListener2 implements ListSelectionListener {
  private final BaseTable table;

  SelectionChangeListener2(BaseTable table) {
    this.table = table;
  }

  public void valueChanged(ListSelectionEvent event) {
    // Intermediate events sent while the selection is still changing are skipped.
    if (event.getValueIsAdjusting() == false) {
      if (table.selectPending) {
        // Clearing the flag means later selection changes are ignored until something sets it
        // again.
        table.selectPending = false;

        ListSelectionModel model = (ListSelectionModel) event.getSource();
        if (!model.isSelectionEmpty()) {
          ((SortableTableModel)table.getModel()).getRow(model.getMinSelectionIndex());
        }
      }
    }
  }
}
