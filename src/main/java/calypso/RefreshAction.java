package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

class RefreshAction implements ActionListener
  {
  private final BasicSettingsRecord owner;

  RefreshAction( BasicSettingsRecord a )
    {
    owner = a;
    }

  public void actionPerformed( ActionEvent e )
    {
    BasicSettingsRecord.setBusy(owner, true );
    Vector v = new Vector(0);

    if (ListTransfer2.moveSelectedAndCollect( owner.availableList, owner.chosenList, owner.availableItems, owner.chosenItems, owner.chosenData, v ))
      ListTransfer.transferSelected( owner.chosenData, owner.savedData );

    BasicSettingsRecord.setBusy(owner, true );
    }
  }
