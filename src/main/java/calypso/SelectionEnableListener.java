/*
 * Enables the SelectionDialog's OK button when its list has a selected row and disables it
 * otherwise. Events still marked as adjusting, such as those during a drag, are skipped until the
 * selection settles.
 */
package calypso;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SelectionEnableListener implements ListSelectionListener {
   private final SelectionDialog listPanel;

   SelectionEnableListener(SelectionDialog listPanel) {
      this.listPanel = listPanel;
   }

   public void valueChanged(ListSelectionEvent event) {
      if (!event.getValueIsAdjusting()) {
         this.listPanel.okButton.setEnabled(this.listPanel.list.getSelectedIndex() > -1);
      }

   }
}
