package calypso.Network.Dialogs;

import java.awt.Component;

import javax.swing.JDialog;
import javax.swing.JFrame;

/**
 * A window that shows one component, gives it the focus when it opens and closes on request.
 */
public class ActionTarget extends JDialog {
    Component focusComponent;

    public ActionTarget(JFrame owner, Component content) {
        super(owner, true);
        focusComponent = content;
        getContentPane().add(content);
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new DialogWindowAdapter(this));
        pack();
    }

    void closeDialog() {
        setVisible(false);
        dispose();
    }
}
