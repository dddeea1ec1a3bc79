package calypso;

import java.awt.BorderLayout;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * A window of the main frame whose field takes the focus when it opens, closed by its button.
 */
public class MainWindow2 extends JDialog {
    JTextField initialFocusField = new JTextField(20);

    public MainWindow2(JFrame frame) {
        super(frame);
        getContentPane().add(initialFocusField, BorderLayout.CENTER);
        addWindowListener(new FocusOnOpenListener3(this));
        JPanel buttons = new JPanel();
        ListTransfer2.add(buttons, 42, new DialogHideListener(this));
        getContentPane().add(buttons, BorderLayout.SOUTH);
        pack();
    }
}
