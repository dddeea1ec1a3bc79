/*
 * Sends the close box to the dialog's close handler and gives focus to its close button once the
 * window opens.
 */
package calypso.Network.Dialogs;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class PanelWindowAdapter extends WindowAdapter {
  private final BatchProgressDialog panel;

  PanelWindowAdapter(BatchProgressDialog owner) {
    this.panel = owner;
  }

  public void windowClosing(WindowEvent e) {
    panel.onCloseClicked();
  }

  public void windowOpened(WindowEvent e) {
    panel.closeButton.requestFocus();
  }
}
