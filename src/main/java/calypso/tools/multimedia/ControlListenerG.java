/*
 * On each action event, calls OptionsPanel2.finishOf with the panel supplied to the constructor,
 * and holds nothing else.
 */
package calypso.tools.multimedia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ControlListenerG implements ActionListener
{
  private final OptionsPanel2 owner;

  ControlListenerG(OptionsPanel2 owner) { this.owner = owner; }

  public void actionPerformed(ActionEvent e)
  {
    OptionsPanel2.finishOf(owner);
  }
}
