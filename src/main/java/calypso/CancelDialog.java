package calypso;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Asks whether to cancel: the confirm button sets {@code confirmed} and hides the dialog,
 * Cancel clears it and hides, Close only hides.
 */
public class CancelDialog extends JDialog {
    boolean confirmed;

    public CancelDialog(JFrame frame) {
        super(frame);
        JPanel buttons = new JPanel();
        ListTransfer2.add(buttons, 40, new ConfirmActionListener3(this));
        ListTransfer2.add(buttons, 41, new CancelListener(this));
        ListTransfer2.add(buttons, 42, new CloseActionListener(this));
        getContentPane().add(buttons);
        pack();
    }

    static void cancel(CancelDialog dialog) {
        dialog.confirmed = true;
        dialog.setVisible(false);
    }
}
