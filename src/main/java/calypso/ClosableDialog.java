package calypso;

import java.awt.BorderLayout;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * A window of the main frame, closed by its button.
 */
public class ClosableDialog extends JDialog {
    public ClosableDialog(JFrame frame) {
        super(frame);
        JPanel buttons = new JPanel();
        ListTransfer2.add(buttons, 42, new HideOnActionListener(this));
        getContentPane().add(buttons, BorderLayout.SOUTH);
        pack();
    }
}
