/*
 * Action listener that hands each event, unchanged, to its panel's instance method handleAction.
 */
package calypso.tools.database;

class PanelActionListener implements java.awt.event.ActionListener {
    DatabasePanel panel;

    PanelActionListener(DatabasePanel p) {
        panel = p;
    }

    public void actionPerformed(java.awt.event.ActionEvent e) {
        panel.handleAction(e);
    }
}
