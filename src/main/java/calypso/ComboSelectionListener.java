/*
 * Reacts to a combo box action by telling the owning dialog that the category changed. It only
 * does so while the combo box reports itself valid, and it swallows any exception thrown by that
 * call.
 */
package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

class ComboSelectionListener implements ActionListener {
   private final EntryListDialog owner;

   ComboSelectionListener(EntryListDialog owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      JComboBox source = (JComboBox)event.getSource();
      if(source.isValid()) {
         try {
            String selectedItem = (String)source.getSelectedItem();
            this.owner.onCategoryChanged();
         } catch (Exception e) {
            // failures while reacting to the selection are ignored
         }

      }
   }
}
