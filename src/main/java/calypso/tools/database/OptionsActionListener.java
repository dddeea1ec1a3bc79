/*
 * Action listener that calls DatabasePanel.showOptions for its panel and ignores the event itself.
 */
package calypso.tools.database;

class OptionsActionListener implements java.awt.event.ActionListener {
    private final DatabasePanel panel;

    OptionsActionListener(DatabasePanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(java.awt.event.ActionEvent event) {
        DatabasePanel.showOptions(panel);
    }
}
