/*
 * Sorts the table's SortableTableModel by the column under a single mouse click, found from the
 * click's x position.
 */
package calypso;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ColumnClickListener2 extends MouseAdapter
{
    ColumnClickListener2(RecordTable rTable)
    {
        super();
        table = rTable;
    }

    public void mouseClicked(MouseEvent mouseevent)
    {
        int col = table.getColumnModel().getColumnIndexAtX(mouseevent.getX());
        // Maps the view index to the model index, so sorting still hits the right data after a
        // column is moved; an x outside every column stays -1 and is ignored.
        col = table.convertColumnIndexToModel(col);
        if(col != -1 && mouseevent.getClickCount() == 1)
            ((SortableTableModel)table.getModel()).sortByColumn(col);
    }

    private final RecordTable table;
}
