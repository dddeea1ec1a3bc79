package calypso;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Shows the details of the item clicked in the entry list. */
class ItemListMouseListener extends MouseAdapter {
    private final EntryListDialog dialog;

    ItemListMouseListener(EntryListDialog dialog) {
        this.dialog = dialog;
    }

    public void mouseClicked(MouseEvent event) {
        dialog.onItemSelected();
    }
}
