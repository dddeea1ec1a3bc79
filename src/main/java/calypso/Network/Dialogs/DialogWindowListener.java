/*
 * Handles window events for an AccountDialog2: a close request calls AccountDialog2.hideFrom with
 * the dialog, and opening the window moves keyboard focus to its userField so the user can type at
 * once.
 */
package calypso.Network.Dialogs;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

// referenced classes of package calypso.Network.Dialogs:
//            AccountDialog2

class DialogWindowListener extends WindowAdapter
{

    private final AccountDialog2 dialog2;

    DialogWindowListener(AccountDialog2 accountdialog2)
    {
        super();
        dialog2 = accountdialog2;
    }

    public void windowClosing(WindowEvent windowevent)
    {
        AccountDialog2.hideFrom(dialog2);
    }

    public void windowOpened(WindowEvent windowevent)
    {
        dialog2.userField.requestFocus();
    }
}
