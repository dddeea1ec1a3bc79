/*
 * Clears the owner panel's state flag and then calls OwnerPanel.applyState; the flag is set first
 * so that applyState reads the new value.
 */
package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FlagResetListener implements ActionListener {
  private final OwnerPanel owner;

  FlagResetListener(OwnerPanel owner) {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent event) {
    owner.state = false;
    OwnerPanel.applyState(owner);
  }
}
