/*
 * Stores the given OptionsPanel and does nothing when an action event arrives.
 */
package calypso.tools.multimedia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NoOpListenerC implements ActionListener
{
  private final OptionsPanel owner;

  NoOpListenerC(OptionsPanel owner)
  {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent e) {}
}
