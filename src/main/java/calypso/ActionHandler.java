package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionHandler implements ActionListener
  {
  private final PopupDialog owner;

  ActionHandler( PopupDialog a )
    {
    owner = a;
    }

  public void actionPerformed( ActionEvent e )
    {
    PopupDialog.performAction(owner);
    }
  }
