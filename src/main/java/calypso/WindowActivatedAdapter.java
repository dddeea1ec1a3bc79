/*
 * Each time the ActivationWindow is activated, calls its static setHighlighted helper with false
 * to turn the highlight off.
 */
package calypso;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowActivatedAdapter extends WindowAdapter {
   private final ActivationWindow activationWindow;

   WindowActivatedAdapter(ActivationWindow activationWindow) {
      this.activationWindow = activationWindow;
   }

   public void windowActivated(WindowEvent event) {
      ActivationWindow.setHighlighted(this.activationWindow, false);
   }
}
