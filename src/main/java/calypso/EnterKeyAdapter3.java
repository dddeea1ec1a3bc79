/*
 * Confirms the selection dialog through SelectionDialog.confirmSelection when Enter is pressed in
 * the component it is attached to; other keys are ignored.
 */
package calypso;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class EnterKeyAdapter3 extends KeyAdapter {
  private final SelectionDialog field;

  EnterKeyAdapter3(SelectionDialog field) {
    this.field = field;
  }

  public void keyPressed(KeyEvent event) {
    if (event.getKeyCode() == KeyEvent.VK_ENTER) {
      SelectionDialog.confirmSelection(field);
    }
  }
}
