package calypso;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ListSelectionModel;

/**
 * Mouse handling for a RecordTable. A press first moves the selection to the row and column under
 * the cursor. Pressed, released and clicked all check for the popup trigger, and a trigger with a
 * selected row goes to the table's onHeaderClick with that row. A left-button double click on a
 * selected row reads that row from the table's SortableTableModel.
 */
class TableMouseListener extends MouseAdapter {

    private final RecordTable table;

    TableMouseListener(RecordTable table) {
        this.table = table;
    }

    public void mouseClicked(MouseEvent event) {
        this.showPopupIfTriggered(event);
        // Modifier mask 16 is InputEvent.BUTTON1_MASK, so only left-button double clicks qualify.
        if(this.table.getSelectedRow() != -1 && event.getClickCount() == 2 && (event.getModifiers() & 16) == 16) {
            ListSelectionModel selection = this.table.getSelectionModel();
            if(selection.isSelectionEmpty()) {
                return;
            }

            SortableTableModel model = (SortableTableModel)this.table.getModel();
            // The first selected row index comes from the selection model and is passed to the
            // model's getRow.
            model.getRow(selection.getMinSelectionIndex());
        }

    }

    public void mousePressed(MouseEvent event) {
        Point point = new Point(event.getX(), event.getY());
        // Moving the selection before the popup check lets a right press on an unselected row make
        // that row the popup's target.
        this.table.changeSelection(this.table.rowAtPoint(point), this.table.columnAtPoint(point), false, false);
        this.showPopupIfTriggered(event);
    }

    public void mouseReleased(MouseEvent event) {
        this.showPopupIfTriggered(event);
    }

    /**
     * Called from all three mouse handlers because which of press or release counts as the popup
     * trigger depends on the platform.
     */
    public void showPopupIfTriggered(MouseEvent event) {
        if(event.isPopupTrigger()) {
            // Without a selected row, for example after a press outside every row, no popup is
            // shown.
            if(this.table.getSelectedRow() == -1) {
                return;
            }

            this.table.onHeaderClick(event, this.table.getSelectedRow());
        }

    }
}
