/*
 * Moves the selected entries of the panel's source list to its target list and marks the panel
 * changed. ListTransfer2 moves the backing items and values and collects them in movedItems; only
 * when it reports a move are those items shown and the visible lists updated.
 */
package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ApplyFilterListener implements ActionListener {
  private final SearchPanel panel;

  ApplyFilterListener(SearchPanel panel) {
    this.panel = panel;
  }

  public void actionPerformed(ActionEvent event) {
    panel.changed = true;
    // Cleared first so movedItems holds only what this action collects.
    panel.movedItems.clear();
    if (ListTransfer2.moveSelectedAndCollect(panel.sourceItems, panel.sourceValues,
                                         panel.targetItems, panel.targetValues,
                                         panel.sourceList,
                                         panel.movedItems)) {
      SearchPanel.showItems(panel, panel.movedItems, 1);
      ListTransfer.transferSelected(panel.sourceList, panel.targetList);
    }
  }
}
