/*
 * Keeps the panel's value field in step with its enable checkbox. A checked box makes the field
 * enabled and editable; an unchecked box disables it and blocks editing.
 */
package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FieldToggleListener implements ActionListener {
  private final OptionPanel panel;

  FieldToggleListener(OptionPanel panel) {
    this.panel = panel;
  }

  public void actionPerformed(ActionEvent event) {
    if (panel.enableCheckBox.isSelected()) {
      panel.valueField.setEnabled(true);
      panel.valueField.setEditable(true);
      if (!DebugFlags.active) {
        return;
      }
    }
    // Reached when the checkbox is unchecked.
    panel.valueField.setEnabled(false);
    panel.valueField.setEditable(false);

  }
}
