/*
 * Built from a DialogActionListener; when run, it fetches that listener's UpgradeDialog through
 * getOwner and passes it to UpgradeDialog.runAction.
 */
package calypso.Network.Dialogs;

// referenced classes of package calypso.Network.Dialogs:
//            DialogActionListener, UpgradeDialog

class DialogRunnable
    implements Runnable
{

    private final DialogActionListener listener;

    DialogRunnable(DialogActionListener dialogactionlistener)
    {
        listener = dialogactionlistener;
    }

    public void run()
    {
        UpgradeDialog.runAction(DialogActionListener.getOwner(listener));
    }
}
