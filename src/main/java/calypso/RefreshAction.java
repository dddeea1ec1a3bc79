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
    BasicSettingsRecord.setWaitCursor(owner, true );
    Vector v = new Vector(0);

    if (ListTransfer2.moveSelectedAndCollect( owner.reservedD, owner.selectedGroups, owner.reservedE, owner.selectedBlocks, owner.secondSettingsList, v ))
      ListTransfer.transferSelected( owner.secondSettingsList, owner.thirdSettingsList );

    BasicSettingsRecord.setWaitCursor(owner, false );
    }
  }
