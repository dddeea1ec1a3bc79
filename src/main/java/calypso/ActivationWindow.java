package calypso;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JTextField;

/**
 * A window of the main frame that stays marked until the user turns to it; Escape closes it.
 */
public class ActivationWindow extends JDialog {
    JTextField field = new JTextField(20);

    public ActivationWindow(JFrame frame) {
        super(frame);
        field.addKeyListener(new EscapeKeyListener(this));
        addWindowListener(new WindowActivatedAdapter(this));
        getContentPane().add(field, BorderLayout.CENTER);
        pack();
    }

    void cancel() {
        setVisible(false);
    }

    static void setHighlighted(ActivationWindow w, boolean on) {
        w.getRootPane().setBorder(on ? BorderFactory.createLineBorder(Color.RED, 2) : null);
    }
}
