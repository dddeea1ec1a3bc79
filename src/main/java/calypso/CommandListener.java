/*
 * Action listener bound to one MainWindow; each event becomes a call to the static
 * MainWindow.handleCommand with that window, and the event itself is not used.
 */
package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CommandListener implements ActionListener
{
    private final MainWindow target;

    CommandListener( MainWindow target )
    {
        this.target = target;
    }

    public void actionPerformed( ActionEvent event )
    {
        MainWindow.handleCommand(target);
    }
}
