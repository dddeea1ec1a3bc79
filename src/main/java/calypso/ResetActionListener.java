package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResetActionListener
    implements ActionListener {

  private final BrowserPanel target;

  ResetActionListener(BrowserPanel owner) {
    target = owner;
  }

  public void actionPerformed(ActionEvent event) {
    BrowserPanel.reset(target);
  }
}
