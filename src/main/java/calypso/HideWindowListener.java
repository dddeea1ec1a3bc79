/*
 * Action handler that makes the DeletePane given at construction invisible; nothing from the event
 * is used.
 */
package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HideWindowListener implements ActionListener {

  private final DeletePane target;

  HideWindowListener(DeletePane owner) {
    target = owner;
  }

  public void actionPerformed(ActionEvent event) {
    target.setVisible(false);
  }
}
