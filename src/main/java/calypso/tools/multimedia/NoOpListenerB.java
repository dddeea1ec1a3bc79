/*
 * Keeps a reference to an OptionsPanel but ignores every action event it receives.
 */
package calypso.tools.multimedia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NoOpListenerB implements ActionListener
{
  private final OptionsPanel owner;

  NoOpListenerB(OptionsPanel owner)
  {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent e) {}
}
