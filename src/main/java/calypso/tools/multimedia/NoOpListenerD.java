/*
 * Holds an OptionsPanel reference; its actionPerformed body is empty, so clicks have no effect.
 */
package calypso.tools.multimedia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NoOpListenerD implements ActionListener
{
  private final OptionsPanel owner;

  NoOpListenerD(OptionsPanel owner)
  {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent e) {}
}
