/*
 * Document listener that reports all three kinds of text change (insert, remove and attribute
 * change) to DatabasePanel.documentChanged for one panel. It ignores the event details, so every
 * change is handled the same way.
 */
package calypso.tools.database;

class DocumentChangeListener implements javax.swing.event.DocumentListener {
    private final DatabasePanel panel;

    DocumentChangeListener(DatabasePanel panel) {
        this.panel = panel;
    }

    public void changedUpdate(javax.swing.event.DocumentEvent event) {
        DatabasePanel.documentChanged(panel);
    }

    public void removeUpdate(javax.swing.event.DocumentEvent event) {
        DatabasePanel.documentChanged(panel);
    }

    public void insertUpdate(javax.swing.event.DocumentEvent event) {
        DatabasePanel.documentChanged(panel);
    }
}
