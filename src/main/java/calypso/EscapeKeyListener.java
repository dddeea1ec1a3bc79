/*
 * Cancels the given ActivationWindow when Escape is pressed; typed and released key events do
 * nothing.
 */
package calypso;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class EscapeKeyListener extends KeyAdapter {
   private final ActivationWindow window;

   EscapeKeyListener(ActivationWindow window) {
      this.window = window;
   }

   public void keyPressed(KeyEvent keyEvent) {
      // Only the Escape key code on key press triggers the cancel.
      if (keyEvent.getKeyCode() == KeyEvent.VK_ESCAPE) {
         this.window.cancel();
      }
   }

   public void keyTyped(KeyEvent keyEvent) {
   }

   public void keyReleased(KeyEvent keyEvent) {
   }
}
