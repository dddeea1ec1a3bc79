/*
 * Passes the close request of an ActionController window to the class's static runClose helper.
 */
package calypso;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowCloseAdapter extends WindowAdapter {
   private final ActionController window;

   WindowCloseAdapter(ActionController window) {
      this.window = window;
   }

   public void windowClosing(WindowEvent event) {
      ActionController.runClose(this.window);
   }
}
