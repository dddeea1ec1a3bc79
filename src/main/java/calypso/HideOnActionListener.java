/*
 * Action handler that hides its ClosableDialog with setVisible(false), whatever the source or
 * command of the event.
 */
package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HideOnActionListener
    implements ActionListener {

  private final ClosableDialog target;

  HideOnActionListener(ClosableDialog owner) {
    target = owner;
  }

  public void actionPerformed(ActionEvent event) {
    target.setVisible(false);
  }
}
