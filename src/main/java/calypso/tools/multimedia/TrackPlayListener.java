/*
 * On an action, checks that the owning OptionsPanel2 has a selection, sets its wait cursor, then
 * passes its mode to its listener's setState when a listener is present.
 */
package calypso.tools.multimedia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TrackPlayListener implements ActionListener
{
  private final OptionsPanel2 owner;

  TrackPlayListener(OptionsPanel2 owner) { this.owner = owner; }

  public void actionPerformed(ActionEvent e)
  {
    if (!OptionsPanel2.hasSelectionOf(owner)) {
      return;
    }
    owner.setWaitCursor(true);

    if (owner.listener != null)
      owner.listener.setState(owner.mode);
  }
}
