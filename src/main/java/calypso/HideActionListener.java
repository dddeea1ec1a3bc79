/*
 * Button handler that only hides its EntryListDialog; this handler leaves the dialog's items
 * untouched.
 */
package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HideActionListener implements ActionListener {
   private final EntryListDialog popup;

   HideActionListener(EntryListDialog popup) {
      this.popup = popup;
   }

   public void actionPerformed(ActionEvent event) {
      this.popup.setVisible(false);
   }
}
