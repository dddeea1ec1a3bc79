/*
 * Window listener bound to one DatabaseFrame: closing the window goes through DatabaseFrame.close,
 * and opening it moves keyboard focus to the frame's focusField.
 */
package calypso.tools.database;

class DatabaseWindowListener extends java.awt.event.WindowAdapter {
    private final DatabaseFrame frame;

    DatabaseWindowListener(DatabaseFrame frame) {
        this.frame = frame;
    }

    public void windowClosing(java.awt.event.WindowEvent event) {
        DatabaseFrame.close(frame);
    }

    public void windowOpened(java.awt.event.WindowEvent event) {
        frame.focusField.requestFocus();
    }
}
