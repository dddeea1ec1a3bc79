package calypso.Network.Dialogs;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

// a click on a column header sorts the table by that column
class HeaderMouseListener extends MouseAdapter {
    private final TableDialog owner;

    HeaderMouseListener(TableDialog owner) {
        this.owner = owner;
    }

    public void mouseClicked(MouseEvent e) {
        int column = owner.table.convertColumnIndexToModel(owner.table.getColumnModel().getColumnIndexAtX(e.getX()));
        if (column != -1 && e.getClickCount() == 1) {
            TableDialog.sortByColumnOf(owner, column);
        }
    }
}
