/*
 * Moves every entry from the available list to the chosen list while the panel is marked busy.
 * ListTransfer2 moves the items and collects them in vector. Only if it reports a move are the
 * saved data transferred, the record flagged modified and savable, and the collected entries
 * passed to the settings panel's applyLookup.
 */
package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

class QueryRunListener implements ActionListener {
  private final ExtendedSettingsRecord panel;

  QueryRunListener(ExtendedSettingsRecord panel) {
    this.panel = panel;
  }

  public void actionPerformed(ActionEvent event) {
    ExtendedSettingsRecord.setBusy(panel, true);
    Vector vector = new Vector(0);
    if (ListTransfer2.moveAllAndCollect(panel.availableItems, panel.chosenItems, panel.availableList, panel.chosenList, panel.savedData,
                                 vector)) {
      ListTransfer.transferAll(panel.savedData, panel.chosenData);
      panel.setModified(true);
      panel.setSaveEnabled(true);
      panel.settingsPanel.applyLookup(vector, false, 2);
    }
    // Reached whether or not anything moved, which clears the busy state set at the start.
    ExtendedSettingsRecord.setBusy(panel, false);
  }
}
