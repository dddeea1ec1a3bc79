/*
 * On any action, calls the static SettingsPanel.callClearEntries for the owning panel with true.
 */
package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SearchActionListener4 implements ActionListener {

    private final SettingsPanel owner;

    SearchActionListener4(SettingsPanel panel) {
        this.owner = panel;
    }

    public void actionPerformed(ActionEvent event) {
        SettingsPanel.callClearEntries(this.owner, true);
    }
}
