package calypso;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class DoubleClickMouseAdapter extends MouseAdapter {
   private final ListDialog listWindow;

   DoubleClickMouseAdapter(ListDialog listWindow) {
      this.listWindow = listWindow;
   }

   public void mouseClicked(MouseEvent event) {
      if (event.getClickCount() == 2) {
         ListDialog.confirmSelection(this.listWindow);
      }

   }
}
