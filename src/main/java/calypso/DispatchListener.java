/*
 * Action listener bound to one Toolbar that forwards each event, tagged with the fixed code 4, to
 * the toolbar's handler field as read at event time.
 */
package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DispatchListener implements ActionListener
{ 
    private final Toolbar target;

    DispatchListener( Toolbar target )
    {
        this.target = target;
    }

    public void actionPerformed( ActionEvent event )
    {
        target.handler.handleAction(4, event);
    }
}
