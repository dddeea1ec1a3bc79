/*
 * On an action, shows a wait cursor on the owner and starts a new thread to run the refresh task,
 * so the work stays off the event thread.
 */
package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StartWorkerListener
    implements ActionListener
{
    private final BasicSettingsRecord owner;

    StartWorkerListener(BasicSettingsRecord dgal)
    {
        this.owner = dgal;
    }

    public void actionPerformed(ActionEvent event)
    {
        BasicSettingsRecord.setWaitCursor(owner, true);
        new Thread(new RefreshRunnable(owner)).start();
    }
}
