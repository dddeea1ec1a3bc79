package calypso.Network.Dialogs;

import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;

import calypso.Messages;

/**
 * The connection settings to a host (host, port, time-out, proxy, user): OK, or Enter in a
 * field, keeps them; cancel or closing the window clears them. Opened with auto-start it
 * accepts them as soon as it shows.
 */
public class ConnectionDialog extends JDialog {
    JTextField hostField = new JTextField(20);
    JTextField portField = new JTextField(6);
    JTextField timeoutField = new JTextField(6);
    JTextField proxyField = new JTextField(20);
    JTextField userField = new JTextField(20);
    private boolean autoStart;

    public ConnectionDialog(JFrame owner, boolean autoStart) {
        super(owner, true);
        this.autoStart = autoStart;
        JPanel fields = new JPanel(new GridLayout(0, 1));
        JTextField[] all = {hostField, portField, timeoutField, proxyField, userField};
        for (JTextField field : all) {
            field.addActionListener(new ForwardActionListener(this));
            fields.add(field);
        }
        hostField.addFocusListener(new FieldFocusSelector(this));
        portField.addFocusListener(new FieldFocusSelectorD(this));
        timeoutField.addFocusListener(new FieldFocusSelectorE(this));
        proxyField.addFocusListener(new FieldFocusSelectorF(this));
        userField.addFocusListener(new FieldFocusSelectorK(this));
        JPanel buttons = new JPanel(new FlowLayout());
        addButton(buttons, Messages.getMessage(40), new DialogActionListenerC(this));
        addButton(buttons, Messages.getMessage(712), new DialogActionListenerB(this));
        addButton(buttons, "", new DialogActionListenerH(this));
        getContentPane().add(fields, java.awt.BorderLayout.CENTER);
        getContentPane().add(buttons, java.awt.BorderLayout.SOUTH);
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new DialogWindowListener4(this));
        pack();
    }

    private static void addButton(JPanel panel, String text, java.awt.event.ActionListener listener) {
        JButton button = new JButton(text);
        button.addActionListener(listener);
        panel.add(button);
    }

    // the values stay in the fields for the opener
    void onOk(ActionEvent e) {
        setVisible(false);
    }

    void onCancel(ActionEvent e) {
        for (JTextField field : new JTextField[] {hostField, portField, timeoutField, proxyField, userField}) {
            field.setText("");
        }
        setVisible(false);
    }

    void onHelp(ActionEvent e) {
        // no help file is named for this window
    }

    void handleAction(ActionEvent e) {
        onOk(e);
    }

    static boolean isAutoStart(ConnectionDialog d) {
        return d.autoStart;
    }

    static void cancelDeferred(ConnectionDialog d) {
        d.onCancel(null);
    }
}
