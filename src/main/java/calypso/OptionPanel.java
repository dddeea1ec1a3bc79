package calypso;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;

import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Two optional values: each field is editable only while its box is checked; the clear
 * button empties both after the user confirms.
 */
public class OptionPanel extends JDialog {
    Component parent;
    JCheckBox editToggle = new JCheckBox();
    JTextField editField = new JTextField(20);
    JCheckBox enableCheckBox = new JCheckBox();
    JTextField valueField = new JTextField(20);

    public OptionPanel(JFrame frame) {
        super(frame);
        parent = frame;
        editToggle.addActionListener(new EditableToggleListener(this));
        enableCheckBox.addActionListener(new FieldToggleListener(this));
        JPanel fields = new JPanel(new GridLayout(0, 2, 5, 5));
        fields.add(editToggle);
        fields.add(editField);
        fields.add(enableCheckBox);
        fields.add(valueField);
        editField.setEnabled(false);
        valueField.setEnabled(false);
        JPanel buttons = new JPanel();
        ListTransfer2.add(buttons, 40, new DeleteConfirmListener2(this));
        ListTransfer2.add(buttons, 42, new HideActionListener3(this));
        getContentPane().add(fields, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        pack();
    }

    static void clearAll(OptionPanel panel) {
        panel.editField.setText("");
        panel.valueField.setText("");
    }
}
