package calypso.Network.Dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SessionCDelegateListener implements ActionListener {
  private final ProcessDialog target;

    SessionCDelegateListener(ProcessDialog target) {
        this.target=target;
    }
    public void actionPerformed(ActionEvent e)
    {
      target.onHelp(e);
    }
}
