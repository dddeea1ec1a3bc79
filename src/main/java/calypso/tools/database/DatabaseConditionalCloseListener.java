/*
 * Action listener that calls DatabaseFrame.applyChanges on its frame and closes the frame only
 * when that call returns true; otherwise the frame stays open.
 */
package calypso.tools.database;

class DatabaseConditionalCloseListener implements java.awt.event.ActionListener {
    private final DatabaseFrame frame;

    DatabaseConditionalCloseListener(DatabaseFrame frame) {
        this.frame = frame;
    }

    public void actionPerformed(java.awt.event.ActionEvent event) {
        if (DatabaseFrame.applyChanges(frame)) {
            DatabaseFrame.close(frame);
        }
    }
}
