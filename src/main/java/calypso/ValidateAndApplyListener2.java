/*
 * Moves the selected entries from the form's middle list to its target list. ListTransfer2 moves
 * the backing items and values first; the visible list contents follow only if it reports a move.
 */
package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ValidateAndApplyListener2 implements ActionListener {
  private final ExportPane form;

  ValidateAndApplyListener2(ExportPane form) {
    this.form = form;
  }

  public void actionPerformed(ActionEvent event) {
    if (ListTransfer2.moveSelected(form.middleItems, form.middleValues,
                            form.targetItems, form.targetValues,
                            form.middleList)) {
      ListTransfer.transferSelected(form.middleList, form.targetList);
    }
  }
}
