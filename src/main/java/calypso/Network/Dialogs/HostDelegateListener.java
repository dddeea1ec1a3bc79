package calypso.Network.Dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HostDelegateListener implements ActionListener {
  private final UpgradeDialog target;

    HostDelegateListener(UpgradeDialog target) {
        this.target=target;
    }
    public void actionPerformed(ActionEvent e)
    {
      target.onHelp(e);
    }
}
