package calypso;

class StartupTask implements Runnable
  {
  public void run()
    {
    Settings.getEventSink().fire();
    }
  }
