/*
 * Action listener that ignores the event and closes its bound DatabaseFrame through the static
 * DatabaseFrame.close method.
 */
package calypso.tools.database;

class DatabaseCloseActionListener implements java.awt.event.ActionListener {
    private final DatabaseFrame frame;

    DatabaseCloseActionListener(DatabaseFrame frame) {
        this.frame = frame;
    }

    public void actionPerformed(java.awt.event.ActionEvent event) {
        DatabaseFrame.close(frame);
    }
}
