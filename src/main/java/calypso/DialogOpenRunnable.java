/*
 * Runnable that fetches the current view of the controller's owner, casts it to ButtonTarget and
 * calls open on it; any other view type throws ClassCastException.
 */
package calypso;

import calypso.Network.Dialogs.ButtonTarget;

class DialogOpenRunnable
    implements Runnable {
  private final DialogController target;

  DialogOpenRunnable(DialogController owner) {
    target = owner;
  }

  public void run() {
    ( (ButtonTarget) DialogController.getOwner(target).currentView).open();
  }
}
