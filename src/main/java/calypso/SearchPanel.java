package calypso;

import calypso.tools.emulation.EmulationPanel;

import java.awt.BorderLayout;

import javax.swing.JDialog;

/**
 * The search window that {@link ConnectTask} opens for an account; it holds the account's
 * emulation settings.
 */
public class SearchPanel extends JDialog {
    final DefaultLookAndFeelLauncher source;
    final calypso.Network.Account account;
    final EmulationPanel emulationPanel;
    boolean changed;

    public SearchPanel(MainFrame owner, DefaultLookAndFeelLauncher source, boolean modal, String password,
            calypso.Network.Account account) {
        super(owner, modal);
        this.source = source;
        this.account = account;
        emulationPanel = new EmulationPanel(1, this);
        getContentPane().add(emulationPanel, BorderLayout.CENTER);
        pack();
        setLocationRelativeTo(owner);
        setVisible(true);
    }

    /** Takes in a new choice of the emulation panel. */
    public void refresh() {
        changed = emulationPanel.isModified();
    }
}
