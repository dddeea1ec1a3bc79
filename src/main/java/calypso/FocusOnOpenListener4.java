package calypso;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** Puts the focus on the category choice when the entry list opens. */
class FocusOnOpenListener4 extends WindowAdapter {
    private final EntryListDialog dialog;

    FocusOnOpenListener4(EntryListDialog dialog) {
        this.dialog = dialog;
    }

    public void windowOpened(WindowEvent event) {
        dialog.categoryCombo.requestFocus();
    }
}
