/*
 * Calls the dialog's onItemSelected whenever Enter is pressed in the component this listener is
 * attached to.
 */
package calypso;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class EnterKeyListener extends KeyAdapter {

    private final EntryListDialog target;

    EnterKeyListener(EntryListDialog dialog) {
        this.target = dialog;
    }

    public void keyPressed(KeyEvent event) {
        // Key code 10 is KeyEvent.VK_ENTER.
        if(event.getKeyCode() == 10) {
            this.target.onItemSelected();
        }

    }
}
