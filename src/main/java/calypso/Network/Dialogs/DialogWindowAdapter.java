package calypso.Network.Dialogs;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * This class simply forwards window events back to the containing dialog.
 */
class DialogWindowAdapter extends WindowAdapter {
  private final ActionTarget owner;

  DialogWindowAdapter(ActionTarget owner) {
    this.owner = owner;
  }

  public void windowClosing(WindowEvent e) {
    owner.closeDialog();
  }

  public void windowOpened(WindowEvent e) {
    owner.focusComponent.requestFocus();
  }
}
