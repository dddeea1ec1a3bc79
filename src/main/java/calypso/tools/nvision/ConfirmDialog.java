package calypso.tools.nvision;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * Asks the user to confirm a step of the named-entry editor: the dialog closes through its
 * confirm button only once the check box is ticked, or through its close button.
 */
class ConfirmDialog extends JDialog {
    JCheckBox confirmBox = new JCheckBox();
    JButton confirmButton = new JButton();
    JButton closeButton = new JButton();
    private boolean confirmed;

    ConfirmDialog(Window owner, String title) {
        super(owner, title, ModalityType.APPLICATION_MODAL);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(confirmButton);
        buttons.add(closeButton);
        getContentPane().add(confirmBox, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        confirmButton.addActionListener(new DialogConfirmListener(this));
        confirmButton.addActionListener(e -> confirmed = confirmBox.isSelected());
        closeButton.addActionListener(new DialogCloseListener(this));
        setDefaultCloseOperation(HIDE_ON_CLOSE);
        pack();
        setLocationRelativeTo(owner);
    }

    static boolean isConfirmed(ConfirmDialog dialog) {
        return dialog.confirmBox.isSelected();
    }

    /** Shows the dialog and tells whether the user confirmed. */
    boolean ask() {
        confirmBox.setSelected(false);
        confirmed = false;
        setVisible(true);
        return confirmed;
    }
}
