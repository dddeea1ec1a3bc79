/*
 * Action handler that passes the SettingsPanel it was built with, and the flag false, to the
 * static SettingsPanel.callClearEntries.
 */
package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelActionListener2
    implements ActionListener {

  private final SettingsPanel target;

  CancelActionListener2(SettingsPanel owner) {
    target = owner;
  }

  public void actionPerformed(ActionEvent event) {
    SettingsPanel.callClearEntries(target, false);
  }
}
