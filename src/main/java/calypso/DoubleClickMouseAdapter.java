/*
 * Applies the same rule as DoubleClickAdapter: only a click count of exactly 2 commits the
 * SelectionDialog selection, and the dialog closes only if a row is selected.
 */
package calypso;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class DoubleClickMouseAdapter extends MouseAdapter {
   private final SelectionDialog listWindow;

   DoubleClickMouseAdapter(SelectionDialog listWindow) {
      this.listWindow = listWindow;
   }

   public void mouseClicked(MouseEvent event) {
      if (event.getClickCount() == 2) {
         SelectionDialog.confirmSelection(this.listWindow);
      }

   }
}
