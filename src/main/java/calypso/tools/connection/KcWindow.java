package calypso.tools.connection;

import calypso.Configuration.Preferences;
import calypso.Messages;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import calypso.Utilities.table.ListTableModel;

/**
 * Tries the connection to the hosts: Start lists the host entries, Run tries the chosen ones on
 * the port entered, and each host's result and the job's completion show as they arrive.
 */
public class KcWindow extends JDialog {
    boolean busy;
    JTextField valueField = new JTextField("9734", 6);
    ListTableModel model = new ListTableModel();
    JTable table = new JTable(model);
    JButton startButton = new JButton();
    JButton runButton = new JButton();
    JLabel statusLabel = new JLabel(" ");
    ProgressCounter counter;

    public KcWindow(JFrame owner) {
        super(owner);
        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
        top.add(valueField);
        top.add(startButton);
        top.add(runButton);
        getContentPane().add(top, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
        getContentPane().add(statusLabel, BorderLayout.SOUTH);
        startButton.addActionListener(new KcStartActionListener(this));
        runButton.addActionListener(new KcRunActionListener(this));
        table.getSelectionModel().addListSelectionListener(new TableSelectionRefresher(this));
        addWindowListener(new KcWindowListener(this));
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        refreshSelection(this);
        setSize(420, 300);
        setLocationRelativeTo(owner);
    }

    /** Lists the host entries, each once, with no result yet. */
    static void startAction(KcWindow w) {
        Vector rows = new Vector();
        Vector seen = new Vector();
        Vector hosts = new Preferences().getEntries();
        for (int i = 0; i < hosts.size(); i++) {
            Object address = ((Vector) hosts.get(i)).get(1);
            if (!seen.contains(address)) {
                seen.add(address);
                Vector row = new Vector();
                row.add(address);
                row.add("");
                rows.add(row);
            }
        }
        Vector names = new Vector();
        names.add(Messages.get(0));
        names.add(Messages.get(1));
        w.model.setDataVector(rows, names);
        w.table.selectAll();
        w.statusLabel.setText(" ");
    }

    /** Tries the chosen hosts on the entered port. */
    static void runAction(KcWindow w) {
        int port;
        try {
            port = Integer.parseInt(w.valueField.getText().trim());
        } catch (NumberFormatException e) {
            w.valueField.requestFocus();
            return;
        }
        Vector items = new Vector();
        int[] chosen = w.table.getSelectedRows();
        for (int i = 0; i < chosen.length; i++) {
            w.model.setValueAt("", chosen[i], 1);
            items.add(w.model.getValueAt(chosen[i], 0));
        }
        w.counter = new ProgressCounter(items);
        w.runButton.setEnabled(false);
        w.startButton.setEnabled(false);
        w.counter.start(new KcResultListener(w), port, 2000, new KcDoneListener(w));
    }

    /** Shows a host's result in its row. */
    void showResult(Object item, Object result) {
        SwingUtilities.invokeLater(() -> {
            for (int i = 0; i < model.getRowCount(); i++) {
                if (model.getValueAt(i, 0).equals(item)) {
                    model.setValueAt(String.valueOf(result), i, 1);
                }
            }
        });
    }

    /** Shows how many hosts replied, and lets the job run again. */
    static void finish(KcWindow w) {
        SwingUtilities.invokeLater(() -> {
            w.busy = false;
            w.statusLabel.setText(w.counter.count + "/" + w.counter.items.size());
            w.startButton.setEnabled(true);
            refreshSelection(w);
        });
    }

    static void close(KcWindow w) {
        if (w.counter != null) {
            w.counter.stop();
        }
        w.dispose();
    }

    /** Run is offered while hosts are chosen and no job runs. */
    static void refreshSelection(KcWindow w) {
        w.runButton.setEnabled(w.table.getSelectedRowCount() > 0 && w.startButton.isEnabled());
    }
}
