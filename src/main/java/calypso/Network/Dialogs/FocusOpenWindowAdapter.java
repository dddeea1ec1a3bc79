/*
 * When the window opens, focuses the owner's input field, gives it a three-pixel left margin, then
 * runs ButtonTarget's open handling.
 */
package calypso.Network.Dialogs;

import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class FocusOpenWindowAdapter extends WindowAdapter {
  private final ButtonTarget owner;

  FocusOpenWindowAdapter(ButtonTarget owner) {
    this.owner=owner;
  }

  public void windowOpened(WindowEvent e) {
    owner.inputField.requestFocus();
    owner.inputField.setMargin(new Insets(0, 3, 0, 0));
    ButtonTarget.handleWindowOpened(owner);
  }
}
