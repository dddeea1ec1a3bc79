/*
 * Action handler that hides the ExportPane it was constructed with by calling setVisible(false);
 * the event itself is ignored.
 */
package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HideDialogListener2
    implements ActionListener {
  private final ExportPane target;

  HideDialogListener2(ExportPane owner) {
    target = owner;
  }

  public void actionPerformed(ActionEvent event) {
    target.setVisible(false);
  }

}
