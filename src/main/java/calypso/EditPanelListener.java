/*
 * Relays each action event to performAction on the ExtendedSettingsRecord given at construction;
 * the event is not inspected.
 */
package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EditPanelListener implements ActionListener {
   private final ExtendedSettingsRecord panel;

   EditPanelListener(ExtendedSettingsRecord panel) {
      this.panel = panel;
   }

   public void actionPerformed(ActionEvent event) {
      this.panel.performAction();
   }
}
