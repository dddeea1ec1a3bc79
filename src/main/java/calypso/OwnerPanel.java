package calypso;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * A flag of the main frame, set or reset by two radio-style buttons (the one in force is
 * disabled) and applied by the third.
 */
public class OwnerPanel extends JDialog {
    boolean state;
    boolean applied;
    JPanel buttons = new JPanel();

    public OwnerPanel(JFrame frame) {
        super(frame);
        ListTransfer2.add(buttons, 40, new FlagSetListener(this));
        ListTransfer2.add(buttons, 41, new FlagResetListener(this));
        ListTransfer2.add(buttons, 42, new ExecuteActionListener(this));
        getContentPane().add(buttons, BorderLayout.CENTER);
        applyState(this);
        pack();
    }

    static void applyState(OwnerPanel p) {
        ((JButton) p.buttons.getComponent(0)).setEnabled(!p.state);
        ((JButton) p.buttons.getComponent(1)).setEnabled(p.state);
    }

    void apply() {
        applied = state;
        setVisible(false);
    }
}
