package calypso.tools.multimedia;

import java.util.Vector;

import javax.swing.SwingUtilities;

/**
 * Ends a submission of the media options on the window's thread: the panel then commits
 * what it stored and reports the outcome. The hosts ([address, id] items) are kept for the
 * send; the program's host protocol is not part of this package.
 */
class SubmitTask implements Runnable {
    private final OptionsPanel2 panel;
    private final int mode;
    private Vector items = new Vector(0);

    SubmitTask(OptionsPanel2 panel, int mode) {
        this.panel = panel;
        this.mode = mode;
    }

    void setItems(Vector items) {
        this.items = items;
    }

    public void run() {
        SwingUtilities.invokeLater(() -> panel.finish(true, 0));
    }
}
