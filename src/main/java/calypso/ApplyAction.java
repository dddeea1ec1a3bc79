package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ApplyAction implements ActionListener
  {
  private final CloseDialog owner;

  ApplyAction( CloseDialog a )
    {
    owner = a;
    }

  public void actionPerformed( ActionEvent e )
    {
    if (ListTransfer2.moveSelected( owner.availableList, owner.chosenList, owner.availableItems, owner.chosenItems, owner.chosenData ))
      ListTransfer.transferSelected( owner.chosenData, owner.savedData );

    owner.finish( e );
    }
  }
