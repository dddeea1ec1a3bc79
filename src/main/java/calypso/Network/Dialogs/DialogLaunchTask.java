/*
 * Runnable that hands the owner panel's launch data to ButtonTarget.launch when run.
 */
package calypso.Network.Dialogs;

class DialogLaunchTask implements Runnable {
  
  private final LauncherPanel owner;

  DialogLaunchTask (LauncherPanel owner) {
    this.owner=owner;
  }

  public void run() {
    ButtonTarget.launch(LauncherPanel.launchData(owner));
  }
}
