/*
 * Forwards each button click to ProgressDialog.cancelAndOpenHelp for the dialog given at
 * construction, which opens the help page.
 */
package calypso.tools.multimedia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelListener implements ActionListener
{
  private final ProgressDialog owner;

  CancelListener(ProgressDialog owner) { this.owner = owner; }

  public void actionPerformed(ActionEvent e)
  {
    ProgressDialog.cancelAndOpenHelp(owner);
  }
}
