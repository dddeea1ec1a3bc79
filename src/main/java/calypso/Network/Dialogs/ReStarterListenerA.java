package calypso.Network.Dialogs;

class ReStarterListenerA implements Runnable {
  private final ButtonTarget target;

    ReStarterListenerA(ButtonTarget target) {
        this.target=target;
    }
    public void run()
    {
      ButtonTarget.restart(target);
    }
}
