/*
 * Hands each action event, together with command code 8, to the toolbar's command handler, which
 * decides what the event means.
 */
package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EventForwardListener implements ActionListener {
   private final Toolbar owner;

   EventForwardListener(Toolbar owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      this.owner.commandHandler.handleCommand(8, event);
   }
}
