package calypso;

class ConnectTask implements Runnable
    {
    private MainFrame network;
    private DefaultLookAndFeelLauncher account;
    private String password = "";
    private calypso.Network.Account serverInfo;

    public void run()
      {
      try
        {
        new SearchPanel( network, account, false, password, serverInfo );
        }
      catch( Exception e ){}
      }
    }
