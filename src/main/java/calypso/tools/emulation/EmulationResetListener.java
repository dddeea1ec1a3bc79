/*
 * Action listener on an EmulationPanel's primary combo box. Each event reaches the panel's
 * SearchPanel through getSettings and tells it to refresh.
 */
package calypso.tools.emulation;

class EmulationResetListener implements java.awt.event.ActionListener {
    private final EmulationPanel owner;

    EmulationResetListener(EmulationPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(java.awt.event.ActionEvent event) {
        EmulationPanel.getSettings(owner).refresh();
    }
}
