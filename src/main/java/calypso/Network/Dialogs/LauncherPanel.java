package calypso.Network.Dialogs;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * A panel of a window that opens the entry list window (ButtonTarget) for that window.
 */
public class LauncherPanel extends JPanel {
    public void launch() {
        SwingUtilities.invokeLater(new DialogLaunchTask(this));
    }

    static Object launchData(LauncherPanel panel) {
        return SwingUtilities.getWindowAncestor(panel);
    }
}
