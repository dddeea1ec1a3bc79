package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EnterKeyAction implements ActionListener
  {
  private final Toolbar owner;

  EnterKeyAction( Toolbar a )
    {
    owner = a;
    }

  public void actionPerformed( ActionEvent e )
    {
    owner.handler.dispatch( 13, e );
    }
  }
