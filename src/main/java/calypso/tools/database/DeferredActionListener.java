/*
 * Action listener that defers its work: each event queues a DeferredRunnable on the Swing event
 * thread with invokeLater. That runnable reads the panel back through getPanel and calls
 * DatabasePanel.runDeferred.
 */
package calypso.tools.database;

class DeferredActionListener implements java.awt.event.ActionListener {
    private final DatabasePanel panel;

    DeferredActionListener(DatabasePanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(java.awt.event.ActionEvent event) {
        javax.swing.SwingUtilities.invokeLater(new DeferredRunnable(this));
    }

    static DatabasePanel getPanel(DeferredActionListener listener) {
        return listener.panel;
    }
}
