package calypso;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import calypso.Network.NetworkTask;

/**
 * The host rows of the main frame: the selected hosts' servers are contacted on a worker
 * thread, and the rows that could not be reached are painted red.
 */
public class MainWindow extends JDialog {
    Vector highlightedRows = new Vector();
    Component initialFocus;
    Vector rows;
    JTable table;
    JButton sendButton;

    public MainWindow(MainFrame frame) {
        super(frame);
        rows = frame.getHostInfo();
        Vector columns = new Vector();
        for (int i = 0; i < 4; i++) {
            columns.add("");
        }
        table = new JTable(rows, columns);
        table.setDefaultRenderer(Object.class, new HighlightCellRenderer(this));
        table.getSelectionModel().addListSelectionListener(new SelectionChangeListener(this));
        initialFocus = table;
        JPanel buttons = new JPanel();
        ListTransfer2.add(buttons, 40, new CommandListener(this));
        sendButton = (JButton) buttons.getComponent(0);
        getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowFocusAdapter(this));
        pack();
    }

    void handleOpened() {
        updateSelection(this);
    }

    void handleClosing() {
        setVisible(false);
    }

    static void handleCommand(MainWindow w) {
        Vector pending = new Vector();
        for (int row : w.table.getSelectedRows()) {
            pending.add(w.rows.get(row));
        }
        w.sendButton.setEnabled(false);
        new Thread(new ResultTask(w, pending)).start();
    }

    static void updateSelection(MainWindow w) {
        w.sendButton.setEnabled(w.table.getSelectedRowCount() > 0);
    }

    static Object getServerContext(MainWindow w) {
        return NetworkTask.PORT;
    }

    /** The failed rows of the last run are highlighted, the others not. */
    static void applyResult(MainWindow w, Object failed) {
        SwingUtilities.invokeLater(() -> {
            w.highlightedRows.clear();
            for (int i = 0; i < w.rows.size(); i++) {
                Object row = w.rows.get(i);
                if (((Vector) failed).stream().anyMatch(f -> f == row)) {
                    w.highlightedRows.add(String.valueOf(i));
                }
            }
            w.table.repaint();
            updateSelection(w);
        });
    }
}
