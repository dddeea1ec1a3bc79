package calypso;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

/**
 * Takes a new password and its confirmation; OK keeps the password when
 * {@link PasswordDialog#comparePasswords} accepts the pair, Cancel hides the dialog.
 */
public class ChangePasswordDialog extends PasswordDialog {
    JPasswordField passwordField = new JPasswordField(15);
    JPasswordField confirmField = new JPasswordField(15);
    JPanel fieldPanel = new JPanel(new GridLayout(0, 2, 5, 5));
    JButton okButton = new JButton(Messages.get(40));
    JButton cancelButton = new JButton(Messages.get(41));
    private char[] password;

    public ChangePasswordDialog(JFrame frame) {
        super();
        setLocationRelativeTo(frame);
        fieldPanel.add(new JLabel(Messages.get(54)));
        fieldPanel.add(passwordField);
        fieldPanel.add(new JLabel(Messages.get(55)));
        fieldPanel.add(confirmField);
        okButton.addActionListener(e -> confirm());
        cancelButton.addActionListener(new HideActionListener2(this));
        JPanel buttonPanel = new JPanel();
        buttonPanel.add(okButton);
        buttonPanel.add(cancelButton);
        getContentPane().add(fieldPanel, BorderLayout.CENTER);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        pack();
    }

    /** Keeps the password when both entries match; the compared arrays are wiped. */
    void confirm() {
        char[] entered = passwordField.getPassword();
        if (comparePasswords(passwordField.getPassword(), confirmField.getPassword(), fieldPanel)) {
            password = entered;
            setVisible(false);
        } else {
            java.util.Arrays.fill(entered, '\0');
        }
    }

    /** The confirmed password, or null when none was confirmed. */
    public char[] getPassword() {
        return password;
    }
}
