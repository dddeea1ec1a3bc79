/*
 * Forwards each action event from the component it listens on to the owner's secondary-action
 * handler.
 */
package calypso.Network.Dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SecondActionListener implements ActionListener {
  private final ButtonTarget owner;

  SecondActionListener(ButtonTarget owner) {
    this.owner=owner;
  }

  public void actionPerformed(ActionEvent e) {
    owner.onSecondaryAction(e);
  }
}
