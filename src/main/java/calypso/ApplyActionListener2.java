/*
 * Button handler that passes its EntryListDialog to the dialog's static clearAllItemsFrom helper.
 */
package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ApplyActionListener2 implements ActionListener {
   private final EntryListDialog popup;

   ApplyActionListener2(EntryListDialog popup) {
      this.popup = popup;
   }

   public void actionPerformed(ActionEvent event) {
      EntryListDialog.clearAllItemsFrom(this.popup);
   }
}
