/*
 * Action listener that passes each event, unread, to DatabaseFrame.runAction for the frame given
 * at construction.
 */
package calypso.tools.database;

class DatabaseRunActionListener implements java.awt.event.ActionListener {
    private final DatabaseFrame frame;

    DatabaseRunActionListener(DatabaseFrame frame) {
        this.frame = frame;
    }

    public void actionPerformed(java.awt.event.ActionEvent event) {
        DatabaseFrame.runAction(frame);
    }
}
