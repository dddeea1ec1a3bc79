package calypso.Network.Dialogs;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;

/**
 * Asks to activate the network account: its button activates it and closes the window.
 */
public class AccountDialog extends JDialog {
    private boolean active;

    public AccountDialog(JFrame owner) {
        super(owner, true);
        JButton activateButton = new JButton(calypso.Messages.getMessage(40));
        activateButton.addActionListener(new AccountActionListener(this));
        getContentPane().add(activateButton);
        addWindowListener(new AccountWindowListener(this));
        pack();
    }

    void activate() {
        active = true;
        setVisible(false);
    }
}
