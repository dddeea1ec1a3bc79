package calypso;

import java.awt.event.ActionEvent;

/**
 * Receives numbered commands from buttons and runs them in the main window
 * ({@link MainFrame#post(int)}).
 */
public class CommandTarget {
    private final MainFrame frame;

    public CommandTarget(MainFrame frame) {
        this.frame = frame;
    }

    public void handleCommand(int command, ActionEvent event) {
        frame.post(command);
    }

    /* the same under the names the tool bar's listeners call */
    public void handleAction(int command, ActionEvent event) {
        handleCommand(command, event);
    }

    public void dispatch(int command, ActionEvent event) {
        handleCommand(command, event);
    }

    public void performCommand(int command, ActionEvent event) {
        handleCommand(command, event);
    }
}
