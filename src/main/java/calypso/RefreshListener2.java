/*
 * Refreshes only the settings panel's buttons when the action fires; its info labels stay as they
 * are.
 */
package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshListener2 implements ActionListener {
  private final SettingsPanel view;

  RefreshListener2(SettingsPanel view) {
    this.view = view;
  }

  public void actionPerformed(ActionEvent event) {
    SettingsPanel.callUpdateButtons(view);
  }
}
