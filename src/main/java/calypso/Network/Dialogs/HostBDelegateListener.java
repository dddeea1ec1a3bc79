package calypso.Network.Dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HostBDelegateListener implements ActionListener {
  private final UpgradeDialog target;

    HostBDelegateListener(UpgradeDialog target) {
        this.target=target;
    }
    public void actionPerformed(ActionEvent e)
    {
      target.onVerify(e);
    }
}
