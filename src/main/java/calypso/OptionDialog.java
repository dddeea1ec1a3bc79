package calypso;

import java.awt.BorderLayout;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JTextField;

/**
 * A window of the main frame whose field takes the focus when it opens.
 */
public class OptionDialog extends JDialog {
    JTextField initialField = new JTextField(20);

    public OptionDialog(JFrame frame) {
        super(frame);
        getContentPane().add(initialField, BorderLayout.CENTER);
        addWindowListener(new FocusOnOpenListener(this));
        pack();
    }
}
