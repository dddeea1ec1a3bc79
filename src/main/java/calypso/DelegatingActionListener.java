package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DelegatingActionListener implements ActionListener {
   private final ListDialog owner;

   DelegatingActionListener(ListDialog owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      ListDialog.performAction(this.owner);
   }
}
