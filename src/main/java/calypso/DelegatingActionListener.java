/*
 * Forwards every action event to SelectionDialog.confirmSelection for its owner and ignores the
 * event's contents. DelegatingActionListener2 makes the same call.
 */
package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DelegatingActionListener implements ActionListener {
   private final SelectionDialog owner;

   DelegatingActionListener(SelectionDialog owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      SelectionDialog.confirmSelection(this.owner);
   }
}
