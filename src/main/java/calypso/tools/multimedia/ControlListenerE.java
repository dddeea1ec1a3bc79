/*
 * Routes every action event to OptionsPanel2.finishOf for the panel passed in, and holds no other
 * state.
 */
package calypso.tools.multimedia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ControlListenerE implements ActionListener
{
  private final OptionsPanel2 owner;

  ControlListenerE(OptionsPanel2 owner) { this.owner = owner; }

  public void actionPerformed(ActionEvent e)
  {
    OptionsPanel2.finishOf(owner);
  }
}
