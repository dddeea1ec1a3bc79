package calypso;

class RefreshTask implements Runnable
  {
  private final MainFrame owner;

  RefreshTask( MainFrame a )
    {
    owner = a;
    }

  public void run()
    {
    owner.dispatcher.post( 45, false );
    }
  }
