/*
 * Hides the owning ProgressDialog when an action fires; the dialog is made invisible, not
 * disposed.
 */
package calypso.tools.multimedia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HideDialogListener implements ActionListener
{
  private final ProgressDialog owner;

  HideDialogListener(ProgressDialog owner) { this.owner = owner; }

  public void actionPerformed(ActionEvent e)
  {
    owner.setVisible(false);
  }
}
