package calypso;

import java.awt.BorderLayout;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import calypso.Network.Dialogs.ButtonTarget;

/**
 * A window of the main frame whose button opens the entry list it holds as its current view.
 */
public class DialogController extends JDialog {
    Object currentView;

    public DialogController(JFrame frame) {
        super(frame);
        currentView = new ButtonTarget(this);
        JPanel buttons = new JPanel();
        ListTransfer2.add(buttons, 40, e -> SwingUtilities.invokeLater(new DialogOpenRunnable(this)));
        getContentPane().add(buttons, BorderLayout.SOUTH);
        pack();
    }

    static DialogController getOwner(DialogController controller) {
        return controller;
    }
}
