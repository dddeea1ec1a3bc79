package calypso.Utilities.progress;

import java.awt.Frame;

/**
 * The progress window under the name the media options use; {@link #close()} ends it.
 */
public class ProgressWindow extends ProgressDialog {
    public ProgressWindow(Frame owner, String title, boolean modal, String message, long interval) {
        super(owner, title, modal, message, interval);
    }

    public void close() {
        finish();
    }
}
