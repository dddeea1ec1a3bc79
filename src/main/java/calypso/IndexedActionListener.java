/*
 * Forwards each action event to handler.handleCommand together with the integer fixed at
 * construction, so one handler can serve many components that differ only by that value.
 */
package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class IndexedActionListener implements ActionListener {
    CommandTarget handler;
    int value;

    public IndexedActionListener(CommandTarget handler, int value) {
        this.handler = handler;
        this.value = value;
    }

    public void actionPerformed(ActionEvent actionevent) {
        this.handler.handleCommand(this.value, actionevent);
    }
}
