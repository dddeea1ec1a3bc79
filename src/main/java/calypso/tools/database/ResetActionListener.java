/*
 * Action listener that calls DatabasePanel.reset on its panel each time it fires.
 */
package calypso.tools.database;

class ResetActionListener implements java.awt.event.ActionListener {
    private final DatabasePanel panel;

    ResetActionListener(DatabasePanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(java.awt.event.ActionEvent event) {
        DatabasePanel.reset(panel);
    }
}
