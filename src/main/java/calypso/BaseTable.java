package calypso;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

/**
 * Base of the tables whose model a subclass sets from the data source ({@link #updateModel}):
 * single selection reported to the owner's listener, the owner's mouse handler, the popup
 * menu of the table's type, and sorting by a click on a column header.
 */
public class BaseTable extends JTable {
    protected int preferredRowHeight;
    protected int tableType;
    boolean selectPending;
    private final Preferences preferences;

    public BaseTable(SelectionChangeListener3 listener, MouseHandler2 mouse, Lifecycle source,
            Preferences preferences) {
        this.preferences = preferences;
        updateModel(source);
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        getSelectionModel().addListSelectionListener(new SelectionChangeListener2(this));
        if (listener != null) {
            getSelectionModel().addListSelectionListener(e -> listener.onSelectionChanged(this, e));
        }
        if (mouse != null) {
            addMouseListener(mouse);
        }
        addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                selectPending = true;
                showMenu(e);
            }

            public void mouseReleased(MouseEvent e) {
                showMenu(e);
            }
        });
        getTableHeader().addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                int column = convertColumnIndexToModel(columnAtPoint(e.getPoint()));
                if (column != -1 && getModel() instanceof SortableTableModel) {
                    ((SortableTableModel) getModel()).sortByColumn(column);
                }
            }
        });
        getModel().addTableModelListener(new EmptyTableModelListener(this));
    }

    /** Sets the model on the data source. */
    public void updateModel(Lifecycle source) {
    }

    public void addNotify() {
        super.addNotify();
        if (preferredRowHeight > 0) {
            setRowHeight(preferredRowHeight);
        }
    }

    private void showMenu(MouseEvent e) {
        JPopupMenu menu = e.isPopupTrigger() && preferences != null ? preferences.createMenu(tableType) : null;
        if (menu != null) {
            menu.show(this, e.getX(), e.getY());
        }
    }
}
