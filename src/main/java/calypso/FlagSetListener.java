/*
 * Sets the owner panel's state flag to true and then calls OwnerPanel.applyState; the flag is set
 * first so that applyState reads the new value.
 */
package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FlagSetListener implements ActionListener {
  private final OwnerPanel owner;

  FlagSetListener(OwnerPanel owner) {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent event) {
    owner.state = true;
    OwnerPanel.applyState(owner);
  }
}
