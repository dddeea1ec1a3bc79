/*
 * Forwards each action event to ActionRunner.performAction for the runner given at construction,
 * ignoring the event itself.
 */
package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionRunnerListener implements ActionListener {
   private final ActionRunner runner;

   ActionRunnerListener(ActionRunner runner) {
      this.runner = runner;
   }

   public void actionPerformed(ActionEvent event) {
      ActionRunner.performAction(this.runner);
   }
}
