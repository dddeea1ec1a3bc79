package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HideAndApplyAction implements ActionListener
  {
  private final ComponentHost owner;

  HideAndApplyAction( ComponentHost a )
    {
    owner = a;
    }

  public void actionPerformed( ActionEvent e )
    {
    owner.setVisible( false );
    ComponentHost.applyChanges(owner);
    }
  }
