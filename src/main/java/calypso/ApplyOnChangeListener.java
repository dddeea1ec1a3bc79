/*
 * Moves the selected entries from the form's source list to its middle list. ListTransfer2 moves
 * the backing items and values first; the visible list contents follow only if it reports a move.
 */
package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ApplyOnChangeListener implements ActionListener {
  private final ExportPane form;

  ApplyOnChangeListener(ExportPane form) {
    this.form = form;
  }

  public void actionPerformed(ActionEvent event) {
    if (ListTransfer2.moveSelected(form.sourceItems, form.sourceValues,
                          form.middleItems, form.middleValues,
                          form.sourceList)) {
      ListTransfer.transferSelected(form.sourceList, form.middleList);
      }
  }
}
