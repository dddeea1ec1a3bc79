/*
 * Defers a button press on an UpgradeDialog to the Swing event queue. actionPerformed wraps this
 * listener in a DialogRunnable, which later reads the dialog back through getOwner and passes it
 * to UpgradeDialog.runAction.
 */
package calypso.Network.Dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

// referenced classes of package calypso.Network.Dialogs:
//            DialogRunnable, UpgradeDialog

class DialogActionListener
    implements ActionListener
{

    private final UpgradeDialog dialog;

    DialogActionListener(UpgradeDialog upgradedialog)
    {
        dialog = upgradedialog;
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        SwingUtilities.invokeLater(new DialogRunnable(this));
    }

    static UpgradeDialog getOwner(DialogActionListener dialogactionlistener)
    {
        return dialogactionlistener.dialog;
    }
}
