package calypso;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** Hides a dialog when its window is closed. */
class WindowCloseListener extends WindowAdapter {
    private final BaseDialog dialog;

    WindowCloseListener(BaseDialog dialog) {
        this.dialog = dialog;
    }

    public void windowClosing(WindowEvent event) {
        dialog.setVisible(false);
    }
}
