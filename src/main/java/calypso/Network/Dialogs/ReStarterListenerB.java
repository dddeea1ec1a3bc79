package calypso.Network.Dialogs;

class ReStarterListenerB implements Runnable {
  private final ButtonTarget target;

    ReStarterListenerB(ButtonTarget target) {
        this.target=target;
    }
    public void run()
    {
      ButtonTarget.restart(target);
    }
}
