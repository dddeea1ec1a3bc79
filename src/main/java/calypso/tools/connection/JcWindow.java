package calypso.tools.connection;

import calypso.Database;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

import calypso.Utilities.table.ListTableModel;

/**
 * Assigns keys to connections in a grid: one row per connection and one column per key (the
 * axes swap in row mode). A right click on a cell offers to give the cell's key to the cell's
 * connection, or to take it back; a key that another connection holds is moved only once the
 * user confirms. The changes are stored in the database when the window is closed.
 */
public class JcWindow extends JDialog {
    static int stepCount = 0;

    boolean changed;
    ListTableModel model = new ListTableModel();
    JTable table = new JTable(model);
    ListTableModel rowModel = new ListTableModel();
    JTable rowTable = new JTable(rowModel);
    JPopupMenu popup = new JPopupMenu();
    JMenuItem assignItem = new JMenuItem();
    JCheckBox rowModeBox = new JCheckBox();
    JButton startButton = new JButton();
    JButton editButton = new JButton();
    JButton refreshButton = new JButton();
    JButton updateButton = new JButton();

    private final Database database;
    private Vector items = new Vector();
    private Vector keys = new Vector();
    private Hashtable owners = new Hashtable();
    private JLabel remembered;

    public JcWindow(JFrame owner, Database database) {
        super(owner);
        this.database = database;
        TableCellRenderer labels = (t, value, selected, focus, row, column) -> (Component) value;
        table.setDefaultRenderer(Object.class, labels);
        rowTable.setDefaultRenderer(Object.class, labels);
        table.setCellSelectionEnabled(true);
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.getTableHeader().setReorderingAllowed(false);
        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        table.addMouseListener(new TablePopupListener(this));
        popup.add(assignItem);
        assignItem.addActionListener(e -> assign());

        JScrollPane scroll = new JScrollPane(table);
        scroll.setRowHeaderView(rowTable);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(rowModeBox);
        buttons.add(editButton);
        buttons.add(refreshButton);
        buttons.add(updateButton);
        buttons.add(startButton);
        getContentPane().add(scroll, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        rowModeBox.addActionListener(e -> refresh(this));
        startButton.addActionListener(new JcStartActionListener(this));
        editButton.addActionListener(new JcEditActionListener(this));
        refreshButton.addActionListener(new JcRefreshActionListener(this));
        updateButton.addActionListener(new JcUpdateActionListener(this));
        addWindowListener(new JcCloseWindowListener(this));
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        reset(this);
        refresh(this);
        setSize(560, 360);
        setLocationRelativeTo(owner);
    }

    /** The stored connections: [id, name] by id. */
    static Vector connections(Database database) {
        return rows(database, "SELECT conn_id, conn_name FROM connection_entry ORDER BY conn_id", "conn_id", "conn_name");
    }

    /** The stored keys: [key, id of the connection that holds it, 0 for none] by key. */
    static Vector keys(Database database) {
        return rows(database, "SELECT key_name, conn_id FROM connection_key ORDER BY key_name", "key_name", "conn_id");
    }

    private static Vector rows(Database database, String sql, String... columns) {
        Vector cols = new Vector();
        for (String c : columns) {
            cols.add(c);
        }
        try {
            return database.queryRowsWithParams(sql, new Object[0], cols);
        } catch (Exception e) {
            System.err.println(e.getMessage());
            return new Vector();
        }
    }

    boolean isRowMode() {
        return rowModeBox.isSelected();
    }

    boolean hasEntry(String key) {
        return !"0".equals(owners.get(key)) && owners.get(key) != null;
    }

    Vector lookup(String key) {
        Vector owner = new Vector();
        owner.add(owners.get(key));
        return owner;
    }

    void remember(JLabel cell) {
        remembered = cell;
        assignItem.setText(cell.getToolTipText());
    }

    /** Gives the remembered cell's key to its connection, or takes it back from it. */
    private void assign() {
        String key = remembered.getToolTipText();
        String item = (String) remembered.getClientProperty(JcWindow.class);
        owners.put(key, changed && item.equals(owners.get(key)) ? "0" : item);
        refresh(this);
    }

    static String keyOf(JcWindow w, String header) {
        return header.trim();
    }

    /** The id of the connection of that name. */
    static Object labelOf(JcWindow w, String header) {
        for (int i = 0; i < w.items.size(); i++) {
            if (((Vector) w.items.get(i)).get(1).equals(header)) {
                return ((Vector) w.items.get(i)).get(0);
            }
        }
        return header;
    }

    /** The name of the connection of that id. */
    static String describe(JcWindow w, Object id) {
        for (int i = 0; i < w.items.size(); i++) {
            if (((Vector) w.items.get(i)).get(0).equals(id)) {
                return ((Vector) w.items.get(i)).get(1).toString();
            }
        }
        return "";
    }

    static boolean confirm(JcWindow w, Object title, Object message) {
        return JOptionPane.showConfirmDialog(w, message, String.valueOf(title), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
    }

    static Object translate(JcWindow w, String key, String text) {
        try {
            return ResourceBundle.getBundle("").getString(key);
        } catch (Exception e) {
            return text;
        }
    }

    /** Stores the names and the keys' holders, then closes. */
    static void process(JcWindow w) {
        try {
            for (int i = 0; i < w.items.size(); i++) {
                Vector item = (Vector) w.items.get(i);
                w.database.execute("UPDATE connection_entry SET conn_name = ? WHERE conn_id = ?", new Object[] {item.get(1), item.get(0)});
            }
            for (int i = 0; i < w.keys.size(); i++) {
                Object key = w.keys.get(i);
                w.database.execute("MERGE INTO connection_key (key_name, conn_id) KEY (key_name) VALUES (?, ?)",
                        new Object[] {key, Integer.valueOf(w.owners.get(key).toString())});
            }
        } catch (Exception e) {
            System.err.println(e.getMessage());
        }
        w.dispose();
    }

    /** Asks for a text: the chosen connection's new name (edit) or a new key; null when cancelled. */
    static String prompt(JcWindow w, boolean editMode) {
        int index = w.chosenItem();
        if (editMode && index == -1) {
            return null;
        }
        setEditing(w, editMode);
        Object text = JOptionPane.showInputDialog(w, "", editMode ? ((Vector) w.items.get(index)).get(1) : "");
        if (text == null || text.toString().trim().length() == 0) {
            setEditing(w, false);
            return null;
        }
        return text.toString().trim();
    }

    /** The connection of the chosen cell (its row, or its column in row mode), -1 if none. */
    private int chosenItem() {
        int index = isRowMode() ? table.getSelectedColumn() : table.getSelectedRow();
        return index < items.size() ? index : -1;
    }

    static void applyText(JcWindow w, String text) {
        int index = w.chosenItem();
        if (index != -1) {
            ((Vector) w.items.get(index)).set(1, text);
        }
        refresh(w);
    }

    /** While a name is edited, the other buttons wait. */
    static void setEditing(JcWindow w, boolean editing) {
        w.refreshButton.setEnabled(!editing);
        w.updateButton.setEnabled(!editing);
        w.startButton.setEnabled(!editing);
    }

    /** Adds a new key, held by no connection. */
    static void store(JcWindow w, String key) {
        if (key != null && key.length() <= 40 && !w.keys.contains(key)) {
            w.keys.add(key);
            w.owners.put(key, "0");
        }
    }

    /** Reads the connections and the keys again, dropping what was not stored. */
    static void reset(JcWindow w) {
        w.items = connections(w.database);
        w.keys.clear();
        w.owners.clear();
        Vector rows = keys(w.database);
        for (int i = 0; i < rows.size(); i++) {
            Vector row = (Vector) rows.get(i);
            w.keys.add(row.get(0));
            w.owners.put(row.get(0), row.get(1));
        }
    }

    /** Draws the grid: a cell shows its key where its connection holds the key. */
    static void refresh(JcWindow w) {
        boolean rowMode = w.isRowMode();
        Vector across = rowMode ? w.items : w.keys;
        Vector down = rowMode ? w.keys : w.items;
        Vector headers = new Vector();
        for (int c = 0; c < across.size(); c++) {
            headers.add(rowMode ? ((Vector) across.get(c)).get(1) : across.get(c));
        }
        Vector cells = new Vector();
        Vector heads = new Vector();
        for (int r = 0; r < down.size(); r++) {
            Object d = down.get(r);
            JLabel head = new JLabel(rowMode ? d.toString() : ((Vector) d).get(1).toString());
            head.setToolTipText(rowMode ? d.toString() : ((Vector) d).get(0).toString());
            Vector headRow = new Vector();
            headRow.add(head);
            heads.add(headRow);
            Vector row = new Vector();
            for (int c = 0; c < across.size(); c++) {
                String key = (rowMode ? d : across.get(c)).toString();
                String item = ((Vector) (rowMode ? across.get(c) : d)).get(0).toString();
                boolean held = item.equals(w.owners.get(key));
                JLabel cell = new JLabel(held ? key : "");
                cell.setOpaque(true);
                cell.setBackground(held ? w.table.getSelectionBackground() : Color.white);
                cell.setToolTipText(key);
                cell.putClientProperty(JcWindow.class, item);
                row.add(cell);
            }
            cells.add(row);
        }
        w.model.setDataVector(cells, headers);
        Vector headName = new Vector();
        headName.add("");
        w.rowModel.setDataVector(heads, headName);
        w.rowTable.setPreferredScrollableViewportSize(w.rowTable.getPreferredSize());
        setEditing(w, false);
    }
}
