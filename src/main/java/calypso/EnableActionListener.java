package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EnableActionListener implements ActionListener {
    private final SettingsPanel owner;

    EnableActionListener(SettingsPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.secondSpinner.setEnabled(true);
    }
}
