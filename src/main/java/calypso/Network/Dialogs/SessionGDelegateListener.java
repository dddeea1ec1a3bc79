package calypso.Network.Dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SessionGDelegateListener implements ActionListener {
  private final ProcessDialog target;

    SessionGDelegateListener(ProcessDialog target) {
        this.target=target;
    }
    public void actionPerformed(ActionEvent e)
    {
      target.onPause();
    }
}
