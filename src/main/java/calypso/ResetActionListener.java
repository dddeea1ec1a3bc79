/*
 * Action handler that forwards every action event to SelectionDialog.confirmSelection for the
 * dialog it holds, ignoring the event details.
 */
package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResetActionListener
    implements ActionListener {

  private final SelectionDialog target;

  ResetActionListener(SelectionDialog owner) {
    target = owner;
  }

  public void actionPerformed(ActionEvent event) {
    SelectionDialog.confirmSelection(target);
  }
}
