package calypso;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class EnterKeyAdapter6 extends KeyAdapter {
    private final SelectionDialog owner;

    EnterKeyAdapter6(SelectionDialog owner) {
        this.owner = owner;
    }

    public void keyReleased(KeyEvent e) {
        SelectionDialog.runSearch(owner);
    }

    public void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            SelectionDialog.confirmSelection(owner);
        }
    }
}
