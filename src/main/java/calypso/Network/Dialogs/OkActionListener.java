package calypso.Network.Dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The OK button of the log window.
 */
public class OkActionListener implements ActionListener {
    private final LogDialog target;

    public OkActionListener(LogDialog target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent e) {
        target.okClicked(e);
    }
}
