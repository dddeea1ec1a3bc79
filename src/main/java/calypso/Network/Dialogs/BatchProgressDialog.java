package calypso.Network.Dialogs;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JProgressBar;

/**
 * Shows the progress of a batch; its close button (focused when it opens) or the window's
 * close box hides it.
 */
public class BatchProgressDialog extends JDialog {
    JProgressBar progressBar = new JProgressBar();
    JButton closeButton = new JButton(calypso.Messages.getMessage(712));

    public BatchProgressDialog(JFrame owner) {
        super(owner, false);
        getContentPane().add(progressBar, BorderLayout.CENTER);
        getContentPane().add(closeButton, BorderLayout.SOUTH);
        closeButton.addActionListener(e -> onCloseClicked());
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new PanelWindowAdapter(this));
        pack();
    }

    void onCloseClicked() {
        setVisible(false);
    }
}
