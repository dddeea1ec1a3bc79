/*
 * Moves keyboard focus to the main window's initial focus field as soon as that window opens.
 */
package calypso;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class FocusOnOpenListener3 extends WindowAdapter {
   private final MainWindow2 window;

   FocusOnOpenListener3(MainWindow2 window) {
      this.window = window;
   }

   public void windowOpened(WindowEvent event) {
      this.window.initialFocusField.requestFocus();
   }
}
