/*
 * Moves the selected entries from the available list to the chosen list while the panel is marked
 * busy. The selection count is read from savedData before the move runs. After a reported move,
 * the saved data follow, the record is flagged modified and savable, its count is lowered by that
 * number, and the collected entries go to applyLookup.
 */
package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

class SelectionActionListener3 implements ActionListener {
  private final ExtendedSettingsRecord panel;

  SelectionActionListener3(ExtendedSettingsRecord panel) {
    this.panel = panel;
  }

  public void actionPerformed(ActionEvent event) {
    ExtendedSettingsRecord.setBusy(panel, true);
    // Read before the move, while the selection still holds the entries to be moved.
    int selectedCount = panel.savedData.getSelectedIndices().length;
    Vector vector = new Vector(0);
    if (ListTransfer2.moveSelectedAndCollect(panel.availableItems, panel.chosenItems, panel.availableList, panel.chosenList, panel.savedData,
                                        vector)) {
      ListTransfer.transferSelected(panel.savedData, panel.chosenData);
      panel.setModified(true);
      panel.setSaveEnabled(true);
      // For example, three selected entries change the count by -3.
      ExtendedSettingsRecord.adjustCount(panel, -1 * selectedCount);
      panel.settingsPanel.applyLookup(vector, false, 0);
    }
    ExtendedSettingsRecord.setBusy(panel, false);
  }
}
