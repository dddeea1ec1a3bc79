package calypso;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * Shows a record's data: rows (Vectors) in a table, a plain Vector as one column, anything
 * else as its text.
 */
class RecordView extends JPanel {
    private final JLabel caption = new JLabel();
    private final DefaultTableModel model = new DefaultTableModel();
    final JTable table = new JTable(model);

    RecordView() {
        super(new BorderLayout());
        add(caption, BorderLayout.NORTH);
        add(new JScrollPane(table), BorderLayout.CENTER);
    }

    void show(Object data) {
        Vector rows = new Vector();
        int width = 1;
        if (data instanceof Vector) {
            for (Object row : (Vector) data) {
                Vector r = row instanceof Vector ? new Vector((Vector) row) : new Vector();
                if (!(row instanceof Vector)) {
                    r.add(row);
                }
                width = Math.max(width, r.size());
                rows.add(r);
            }
            caption.setText("");
        } else {
            caption.setText(data == null ? "" : data.toString());
        }
        Vector columns = new Vector();
        for (int i = 0; i < width; i++) {
            columns.add("");
        }
        model.setDataVector(rows, columns);
    }

    String getCaption() {
        return caption.getText();
    }
}
