/*
 * Keeps the owner's flags in step with its item list model. Each addition or removal marks the
 * owner as changed, and the has-items flag follows whether the model still holds entries.
 */
package calypso.Network.Dialogs;

import javax.swing.DefaultListModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

class ListSizeListener implements ListDataListener {
  private final ButtonTarget owner;

  ListSizeListener(ButtonTarget owner) {
    this.owner=owner;
  }

  /**
   * Edits to existing entries leave both flags untouched.
   */
  public void contentsChanged(ListDataEvent e) {

  }

  public void intervalRemoved(ListDataEvent e) {
    if (((DefaultListModel)owner.itemList.getModel()).size()<1) {
      ButtonTarget.setHasItems(owner, false);
    }
    ButtonTarget.setChanged(owner, true);
  }

  public void intervalAdded(ListDataEvent e) {
    if (((DefaultListModel)owner.itemList.getModel()).size()>0) {
      ButtonTarget.setHasItems(owner, true);
    }
    ButtonTarget.setChanged(owner, true);
  }
}
