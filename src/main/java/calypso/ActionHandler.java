package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionHandler implements ActionListener
  {
  private final PickerDialog owner;

  ActionHandler( PickerDialog a )
    {
    owner = a;
    }

  public void actionPerformed( ActionEvent e )
    {
    PickerDialog.accept(owner);
    }
  }
