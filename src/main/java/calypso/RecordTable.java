/*
 * Base for single-selection tables without grid lines whose model is a SortableTableModel. The
 * constructor first has the subclass load its data, then sets the look, spreads the column widths
 * and attaches selection, header-click, mouse and model listeners. Selection is read and set
 * through the model's getRow and indexOf.
 */
package calypso;

import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;

public abstract class RecordTable extends JTable {

  public RecordTable(Lifecycle dbs, int mode) {
    super();

    // loadData runs from the superclass constructor, before the subclass field initializers, and
    // it must install the model, since the listener on the last line attaches to whatever getModel
    // returns at that point.
    loadData(dbs, mode);

    setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    setShowHorizontalLines(false);
    setShowVerticalLines(false);
    setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    resizeColumns(0);
    getSelectionModel().addListSelectionListener(new SelectionListener2(this));
    getTableHeader().addMouseListener(new ColumnClickListener2(this));
    addMouseListener(new TableMouseListener(this));
    getModel().addTableModelListener(new RecordTableListener(this));
  }

  // get actual data
  public Object getSelectedValue() {
    Object value = null;
    ListSelectionModel selectionModel = getSelectionModel();

    if (!selectionModel.isSelectionEmpty()) {
      SortableTableModel model = (SortableTableModel) getModel();
      // The lowest selected index is passed to getRow.
      value = model.getRow(selectionModel.getMinSelectionIndex());
    }

    return value;
  }

  // only set selected row
  public void setSelectedValue(Object value) {
    SortableTableModel model = (SortableTableModel) getModel();
    int row = model.indexOf(value);
    // A negative index from indexOf leaves the selection unchanged.
    if (row >= 0)
      changeSelection(row, 0, false, false);
  }

  // hook for subclasses; does nothing by default
  protected void onHeaderClick(MouseEvent me, int column) {}

  // spreads the width evenly over all columns; 0 uses the preferred width
  protected void resizeColumns(int w) {
    boolean run = DebugFlags.enabled;
    if (w == 0)
      w = (int) getPreferredSize().getWidth();
    try {
      int index = 0;
      while (index < getColumnModel().getColumnCount()) {
        // Integer division drops the remainder: a width of 602 over 4 columns gives each column
        // 150.
        getColumnModel().getColumn(index).setPreferredWidth(w /
            getColumnModel().getColumnCount());
        ++index;
        if (run) break;
      }
    } catch (Exception e) {}

  }

  public abstract void loadData(Lifecycle dbs, int mode);

}
