package calypso.Network.Dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SessionBDelegateListener implements ActionListener {
  private final ProcessDialog target;

    SessionBDelegateListener(ProcessDialog target) {
        this.target=target;
    }
    public void actionPerformed(ActionEvent e)
    {
      target.onStart(e);
    }
}
