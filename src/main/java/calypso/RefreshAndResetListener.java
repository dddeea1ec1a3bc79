/*
 * Refreshes the settings panel's info labels and then its buttons, in that order, each time the
 * action fires.
 */
package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshAndResetListener implements ActionListener {
  private final SettingsPanel view;

  RefreshAndResetListener(SettingsPanel view) {
    this.view = view;
  }

  public void actionPerformed(ActionEvent event) {
    SettingsPanel.callUpdateInfoLabels(view);
    SettingsPanel.callUpdateButtons(view);
  }
}
