/*
 * Ties a check box to the control it governs: checking enables the control if the panel is ready
 * and otherwise clears the tick, while unchecking marks the panel busy and disables the control.
 */
package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CheckBoxToggleListener
    implements ActionListener
{
    private final SearchPanel owner;

    CheckBoxToggleListener(SearchPanel pan)
        {
            this.owner = pan;
        }

    public void actionPerformed(ActionEvent ev)
        {
            boolean ena = DebugFlags.enabled;
            if (owner.toggleBox.isSelected())
                {
                    if (SearchPanel.isReady(owner))
                        {
                            owner.toggledControl.setEnabled(true);
                            // With DebugFlags.enabled set, this return is skipped and the busy and
                            // disable steps below also run.
                            if (!ena) return;
                        }
                    owner.toggleBox.setSelected(false);
                    if (!ena) return;
                }

            SearchPanel.setBusy(owner, true);
            owner.toggledControl.setEnabled(false);
        }
}
