/*
 * Passes every action event it receives, unchanged, to the ConnectionDialog it was built with, so
 * that dialog's handleAction decides what each event does.
 */
package calypso.Network.Dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// referenced classes of package calypso.Network.Dialogs:
//            ConnectionDialog

class ForwardActionListener
    implements ActionListener
{

    private final ConnectionDialog panel;

    ForwardActionListener(ConnectionDialog connectiondialog)
    {
        panel = connectiondialog;
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        panel.handleAction(actionevent);
    }
}
