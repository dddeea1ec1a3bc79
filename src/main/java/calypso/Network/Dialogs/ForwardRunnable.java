/*
 * Built from a DialogWindowListener4; when run, it fetches that listener's ConnectionDialog
 * through getOwner and passes it to ConnectionDialog.cancelDeferred.
 */
package calypso.Network.Dialogs;

// referenced classes of package calypso.Network.Dialogs:
//            DialogWindowListener4, ConnectionDialog

class ForwardRunnable
    implements Runnable
{

    private final DialogWindowListener4 listener;

    ForwardRunnable(DialogWindowListener4 dialogwindowlistener4)
    {
        listener = dialogwindowlistener4;
    }

    public void run()
    {
        ConnectionDialog.cancelDeferred(DialogWindowListener4.getOwner(listener));
    }
}
