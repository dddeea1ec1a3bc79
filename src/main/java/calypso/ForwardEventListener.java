/*
 * Passes each action event from the toolbar on to the toolbar's event sink, together with the
 * fixed code 15.
 */
package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ForwardEventListener
    implements ActionListener
{
    private final Toolbar owner;

    ForwardEventListener(Toolbar owner)
        {
            this.owner = owner;
        }

    public void actionPerformed(ActionEvent evt)
        {
            owner.eventSink.dispatch(15, evt);
        }
}
