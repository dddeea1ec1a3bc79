/*
 * Counterpart of DisableActionListener: each action event re-enables the source combo of the
 * ProcessDialog it was built with, by passing true to ProcessDialog.setSourceComboEnabledFor.
 */
package calypso.Network.Dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// referenced classes of package calypso.Network.Dialogs:
//            ProcessDialog

class EnableActionListener
    implements ActionListener
{

    private final ProcessDialog dialogOwner;

    EnableActionListener(ProcessDialog processdialog)
    {
        dialogOwner = processdialog;
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        ProcessDialog.setSourceComboEnabledFor(dialogOwner, true);
    }
}
