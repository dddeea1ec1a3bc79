package calypso.Utilities.progress;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

/**
 * A small window that shows that work is going on: its message and a running bar, moved on
 * every interval by {@link #run()} until {@link #finish()}.
 */
public class ProgressDialog extends JDialog implements Runnable {
    private final JProgressBar bar = new JProgressBar();
    private final long interval;
    private volatile boolean finished;

    public ProgressDialog(Frame owner, String title, boolean modal, String message, long interval) {
        super(owner, title, modal);
        this.interval = interval;
        bar.setIndeterminate(true);
        getContentPane().add(new JLabel(message), BorderLayout.NORTH);
        getContentPane().add(bar, BorderLayout.CENTER);
        pack();
        setLocationRelativeTo(owner);
    }

    public void run() {
        while (!finished) {
            bar.repaint();
            try {
                Thread.sleep(interval);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    public void finish() {
        finished = true;
        dispose();
    }

    public boolean isFinished() {
        return finished;
    }
}
