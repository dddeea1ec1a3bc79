package calypso;

import java.awt.BorderLayout;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * A window of the main frame with one field, focused on opening; its button closes it and
 * takes over what was typed.
 */
public class ComponentHost extends JDialog {
    JTextField focusTarget = new JTextField(20);
    String value = "";

    public ComponentHost(JFrame frame) {
        super(frame);
        addWindowListener(new FocusOnOpenListener2(this));
        JPanel buttons = new JPanel();
        ListTransfer2.add(buttons, 40, new HideAndApplyAction(this));
        getContentPane().add(focusTarget, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        pack();
    }

    static void applyChanges(ComponentHost host) {
        host.value = host.focusTarget.getText();
    }
}
