package calypso;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class EnterKeyAdapter3 extends KeyAdapter {
  private final BrowserPanel field;

  EnterKeyAdapter3(BrowserPanel field) {
    this.field = field;
  }

  public void keyPressed(KeyEvent event) {
    if (event.getKeyCode() == KeyEvent.VK_ENTER) {
      BrowserPanel.submit(field);
    }
  }
}
