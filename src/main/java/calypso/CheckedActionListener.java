/*
 * Moves the selected entries of a ConfirmDialog from its middle list to its target list.
 * ListTransfer2.moveSelected runs first on the backing vectors, and ListTransfer.transferSelected
 * moves the visible rows only when it returns true.
 */
package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CheckedActionListener implements ActionListener {
   private final ConfirmDialog form;

   CheckedActionListener(ConfirmDialog form) {
      this.form = form;
   }

   public void actionPerformed(ActionEvent event) {
      if (ListTransfer2.moveSelected(this.form.middleKeys, this.form.middleValues, this.form.targetItems, this.form.targetKeys, this.form.middleList)) {
         ListTransfer.transferSelected(this.form.middleList, this.form.targetList);
      }

   }
}
