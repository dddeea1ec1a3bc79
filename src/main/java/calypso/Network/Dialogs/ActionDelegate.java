package calypso.Network.Dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This class forwards actions from a button back to the containing dialog.
 */
class ActionDelegate implements ActionListener {
  private final ButtonTarget owner;

  ActionDelegate(ButtonTarget owner) {
    this.owner=owner;
  }

  public void actionPerformed(ActionEvent e) {
    owner.onPrimaryAction(e);
  }
}
