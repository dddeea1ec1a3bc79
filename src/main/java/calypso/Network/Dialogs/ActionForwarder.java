package calypso.Network.Dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Class used to forward certain action events to the ButtonTarget class
 */
class ActionForwarder implements ActionListener {
  ButtonTarget owner;

  ActionForwarder(ButtonTarget owner) {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent e) {
    owner.onForwardedAction(e);
  }
}
