/*
 * Disables the source combo of its ProcessDialog on any action event from the component it is
 * attached to, through the static ProcessDialog.setSourceComboEnabledFor; EnableActionListener
 * does the reverse.
 */
package calypso.Network.Dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// referenced classes of package calypso.Network.Dialogs:
//            ProcessDialog

class DisableActionListener
    implements ActionListener
{

    private final ProcessDialog dialogOwner;

    DisableActionListener(ProcessDialog processdialog)
    {
        dialogOwner = processdialog;
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        ProcessDialog.setSourceComboEnabledFor(dialogOwner, false);
    }
}
