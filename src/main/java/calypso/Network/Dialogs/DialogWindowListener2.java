package calypso.Network.Dialogs;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closing the log window closes it as its OK button does.
 */
public class DialogWindowListener2 extends WindowAdapter {
    private final LogDialog target;

    public DialogWindowListener2(LogDialog target) {
        this.target = target;
    }

    public void windowClosing(WindowEvent e) {
        target.close();
    }
}
