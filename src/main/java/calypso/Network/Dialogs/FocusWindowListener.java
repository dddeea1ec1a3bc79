/*
 * Handles window events for a ServerAddressDialog: a close request goes to
 * ServerAddressDialog.closeFromOutside with the dialog, and opening the window puts keyboard focus
 * on its addressField so an address can be typed at once; onFocus makes the same focus request.
 */
package calypso.Network.Dialogs;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

// referenced classes of package calypso.Network.Dialogs:
//            ServerAddressDialog

class FocusWindowListener extends WindowAdapter
{

    private final ServerAddressDialog dialog;

    FocusWindowListener(ServerAddressDialog serveraddressdialog)
    {
        super();
        dialog = serveraddressdialog;
    }

    public void windowClosing(WindowEvent windowevent)
    {
        ServerAddressDialog.closeFromOutside(dialog);
    }

    public void windowOpened(WindowEvent windowevent)
    {
        dialog.addressField.requestFocus();
    }

    public void onFocus(WindowEvent windowevent)
    {
        dialog.addressField.requestFocus();
    }
}
