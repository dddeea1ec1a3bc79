/*
 * Mouse listener that confirms a SelectionDialog's selected row on a double click; single and
 * triple clicks do nothing here.
 */
package calypso;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class DoubleClickAdapter extends MouseAdapter {
   private final SelectionDialog browser;

   DoubleClickAdapter(SelectionDialog browser) {
      this.browser = browser;
   }

   public void mouseClicked(MouseEvent event) {
      if (event.getClickCount() == 2) {
         SelectionDialog.confirmSelection(this.browser);
      }

   }
}
