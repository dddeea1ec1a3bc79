/*
 * Forwards each button action to ActionRunner.runAction, passing the runner given at construction.
 */
package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ButtonActionListener implements ActionListener {
   private final ActionRunner runner;

   ButtonActionListener(ActionRunner runner) {
      this.runner = runner;
   }

   public void actionPerformed(ActionEvent actionEvent) {
      ActionRunner.runAction(this.runner);
   }
}
