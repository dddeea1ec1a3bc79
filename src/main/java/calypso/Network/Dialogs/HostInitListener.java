package calypso.Network.Dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HostInitListener implements ActionListener {
  private final UpgradeDialog target;

    HostInitListener(UpgradeDialog target) {
        this.target=target;
    }
    public void actionPerformed(ActionEvent e)
    {
      if (UpgradeDialog.getPendingRequest(target)==null)
        UpgradeDialog.createRequest(target);
      UpgradeDialog.startRequest(target);
    }
}
