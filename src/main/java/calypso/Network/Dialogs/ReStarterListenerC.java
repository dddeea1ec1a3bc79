package calypso.Network.Dialogs;

class ReStarterListenerC implements Runnable {
  private final ButtonTarget target;

    ReStarterListenerC(ButtonTarget target) {
        this.target=target;
    }
    public void run()
    {
      ButtonTarget.restart(target);
    }
}
