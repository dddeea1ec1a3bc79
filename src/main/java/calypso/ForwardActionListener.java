/*
 * Forwards every action event to the owning Toolbar's handler, tagged with the action code 9.
 */
package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ForwardActionListener implements ActionListener {
   private final Toolbar host;

   ForwardActionListener(Toolbar host) {
      this.host = host;
   }

   public void actionPerformed(ActionEvent event) {
      this.host.handler.handleAction(9, event);
   }
}
