/*
 * Saves the settings record before hiding it. The dialog therefore closes only after save returns,
 * and stays visible if save throws.
 */
package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SaveAndCloseListener implements ActionListener {
  private final BasicSettingsRecord dialog;

  SaveAndCloseListener(BasicSettingsRecord dialog) {
    this.dialog = dialog;
  }

  public void actionPerformed(ActionEvent event) {
    BasicSettingsRecord.save(dialog);
    dialog.setVisible(false);
  }
}
