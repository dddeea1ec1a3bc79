package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelAction implements ActionListener
  {
  private final EventEditDialog owner;

  CancelAction( EventEditDialog a )
    {
    owner = a;
    }

  public void actionPerformed( ActionEvent e )
    {
    owner.setVisible( false );
    }
  }
