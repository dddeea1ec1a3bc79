package calypso;

import java.awt.Dimension;

import javax.swing.JDialog;
import javax.swing.JFrame;

/**
 * Base of the program's dialogs: a dialog of the main window that works on a data source.
 */
public class BaseDialog extends JDialog {
    /** Counters that the generated branches step (start at 0). */
    public static int counter = 0;
    public static int openCount = 0;
    public static int state = 0;

    /** The data source the dialog works on (may be null). */
    protected OwnerWindow owner;
    protected OwnerWindow connection;

    public BaseDialog(JFrame frame, OwnerWindow owner, Dimension size, boolean modal) {
        super(frame, modal);
        this.owner = owner;
        this.connection = owner;
        if (size != null) {
            setPreferredSize(size);
            setSize(size);
        }
    }
}
