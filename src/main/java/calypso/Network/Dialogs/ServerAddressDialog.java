package calypso.Network.Dialogs;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JTextField;

/**
 * Asks for a server's address; the field has the focus, closing the window drops the entry.
 */
public class ServerAddressDialog extends JDialog {
    JTextField addressField = new JTextField(20);

    public ServerAddressDialog(JFrame owner) {
        super(owner, true);
        getContentPane().add(addressField);
        addressField.addActionListener(e -> setVisible(false));
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new FocusWindowListener(this));
        pack();
    }

    static void closeFromOutside(ServerAddressDialog d) {
        d.addressField.setText("");
        d.setVisible(false);
    }
}
