/*
 * Cancel handler that sets SelectionDialog's result to 0 and hides the dialog, so getResult()
 * afterwards reports 0, the value initComponents starts with.
 */
package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelActionListener implements ActionListener {
   private final SelectionDialog selectionDialog;

   CancelActionListener(SelectionDialog selectionDialog) {
      this.selectionDialog = selectionDialog;
   }

   public void actionPerformed(ActionEvent event) {
      this.selectionDialog.result = 0;
      this.selectionDialog.setVisible(false);
   }
}
