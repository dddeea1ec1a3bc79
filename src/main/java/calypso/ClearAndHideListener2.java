/*
 * Action handler that empties the PickerDialog's result field and then hides the dialog, so code
 * reading result afterwards sees an empty string.
 */
package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClearAndHideListener2
    implements ActionListener {

  private final PickerDialog target;

  ClearAndHideListener2(PickerDialog owner) {
    target = owner;
  }

  public void actionPerformed(ActionEvent event) {
    target.result = "";
    target.setVisible(false);
  }

}
