/*
 * Receives table model change events and ignores them; tableChanged does nothing with the event or
 * the stored BaseTable.
 */
package calypso;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

class EmptyTableModelListener implements TableModelListener {
  private final BaseTable table;

  EmptyTableModelListener(BaseTable table) {
    this.table = table;
  }

  public void tableChanged(TableModelEvent event) {
  }
}
