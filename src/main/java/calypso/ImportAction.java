package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

class ImportAction implements ActionListener
  {
  private final ExtendedSettingsRecord owner;

  ImportAction( ExtendedSettingsRecord a )
    {
    owner = a;
    }

  public void actionPerformed( ActionEvent e )
    {
    ExtendedSettingsRecord.setBusy(owner, true );
    Vector v = new Vector(0);

    if (ListTransfer2.moveAllAndCollect( owner.availableList, owner.chosenList, owner.availableItems, owner.chosenItems, owner.chosenData, v ))
      {
      ListTransfer.transferAll( owner.chosenData, owner.savedData );

      owner.setModified( true );
      owner.setSaveEnabled( true );
      owner.settingsPanel.applyLookup( v, true, 2 );
      }

    ExtendedSettingsRecord.setBusy(owner, false );
    }
  }
