package calypso;

class ConnectTask implements Runnable
    {
    private MainFrame network;
    private DefaultLookAndFeelLauncher account;
    private String password = "";
    private calypso.Network.Account serverInfo;

    ConnectTask( MainFrame network, DefaultLookAndFeelLauncher account, calypso.Network.Account serverInfo )
      {
      this.network = network;
      this.account = account;
      this.serverInfo = serverInfo;
      }

    public void run()
      {
      try
        {
        new SearchPanel( network, account, false, password, serverInfo );
        }
      catch( Exception e ){}
      }
    }
