/*
 * When the dialog first opens, puts its text area's caret at position 0 so the text shows from the
 * start, then gives the text area keyboard focus.
 */
package calypso;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowOpenFocusListener
    extends WindowAdapter
{
    private final ConfirmDialog bte;

    WindowOpenFocusListener(ConfirmDialog bte)
        {
            this.bte = bte;
        }

    public void windowOpened(WindowEvent evt)
        {
            bte.textArea.setCaretPosition(0);
            bte.textArea.requestFocus();
        }
}
