/*
 * Passes each action event on to MediaToolPanel.performAction with the panel supplied to the
 * constructor, keeping no other state.
 */
package calypso.tools.multimedia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OwnerPlayListener implements ActionListener
{
  private final MediaToolPanel owner;

  OwnerPlayListener(MediaToolPanel owner)
  {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent e)
  {
    MediaToolPanel.performAction(owner);
  }
}
