package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StartWorkerListener
    implements ActionListener
{
    private final AccountRegistrationDialog owner;

    StartWorkerListener(AccountRegistrationDialog dgal)
    {
        this.owner = dgal;
    }

    public void actionPerformed(ActionEvent event)
    {
        AccountRegistrationDialog.setWaitCursor(owner, true);
        new Thread(new RefreshRunnable(owner)).start();
    }
}
