/*
 * Action handler that ignores the event and calls the static
 * EntryListDialog.removeSelectedItemFrom with the dialog given at construction.
 */
package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConfirmActionListener2
    implements ActionListener {

  private final EntryListDialog target;

  ConfirmActionListener2(EntryListDialog owner) {
    target = owner;
  }

  public void actionPerformed(ActionEvent event) {
    EntryListDialog.removeSelectedItemFrom(target);
  }

}
