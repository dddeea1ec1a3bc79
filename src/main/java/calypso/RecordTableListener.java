/*
 * Registers as a table model listener holding a RecordTable, but tableChanged takes no action on
 * any event.
 */
package calypso;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

class RecordTableListener implements TableModelListener {
   private final RecordTable table;

   RecordTableListener(RecordTable table) {
      this.table = table;
   }

   public void tableChanged(TableModelEvent event) {
   }
}
