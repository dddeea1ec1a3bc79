package calypso.tools.connection;

import calypso.Database;
import calypso.Messages;
import calypso.Utilities.ColumnComparator;

import java.awt.BorderLayout;
import java.util.Collections;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import calypso.Utilities.table.ListTableModel;

/**
 * The connections with their keys as a list: the search field keeps the rows that hold its
 * text, and a click on a column header sorts by that column (a second click reverses).
 */
public class IcWindow extends JDialog {
    JTextField searchField = new JTextField();
    ListTableModel model = new ListTableModel();
    JTable table = new JTable(model);

    private final Database database;
    private Vector rows = new Vector();
    private int sortColumn = -1;
    private boolean descending;

    public IcWindow(JFrame owner, Database database) {
        super(owner);
        this.database = database;
        getContentPane().add(searchField, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
        addWindowListener(new IcFocusWindowListener(this));
        table.getTableHeader().addMouseListener(new ColumnHeaderSortListener(this));
        table.getTableHeader().setReorderingAllowed(false);
        searchField.addActionListener(e -> search());
        Vector entries = JcWindow.connections(database);
        Vector keys = JcWindow.keys(database);
        for (int i = 0; i < entries.size(); i++) {
            Vector entry = (Vector) entries.get(i);
            Vector owned = new Vector();
            for (int k = 0; k < keys.size(); k++) {
                if (((Vector) keys.get(k)).get(1).equals(entry.get(0))) {
                    owned.add(((Vector) keys.get(k)).get(0));
                }
            }
            Vector row = new Vector(entry);
            row.add(String.join(" ", owned));
            rows.add(row);
        }
        search();
        setSize(420, 320);
        setLocationRelativeTo(owner);
    }

    /** Shows the rows that hold the search text in any column, in the chosen order. */
    private void search() {
        String text = searchField.getText().trim().toLowerCase();
        Vector shown = new Vector();
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).toString().toLowerCase().contains(text)) {
                shown.add(new Vector((Vector) rows.get(i)));
            }
        }
        if (sortColumn != -1) {
            Collections.sort(shown, new ColumnComparator(sortColumn));
            if (descending) {
                Collections.reverse(shown);
            }
        }
        Vector names = new Vector();
        names.add(Messages.get(0));
        names.add(Messages.get(1));
        names.add(Messages.get(2));
        model.setDataVector(shown, names);
    }

    static void sortByColumn(IcWindow w, int column) {
        w.descending = column == w.sortColumn && !w.descending;
        w.sortColumn = column;
        w.search();
    }
}
