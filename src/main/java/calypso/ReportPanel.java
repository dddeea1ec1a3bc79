package calypso;

import java.awt.BorderLayout;
import java.awt.Font;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import calypso.tools.reports.ReportBuilder;

/**
 * Module that shows the report built from the database's counts, in its detailed or short form.
 */
public class ReportPanel extends AbstractFormPanel {
    final JTextArea text = new JTextArea();
    final JCheckBox detailedBox = new JCheckBox("", true);
    private boolean detailed = true;
    private Vector lastRows = new Vector();

    public ReportPanel(Connectable owner) {
        super(owner);
        setLayout(new BorderLayout());
        text.setEditable(false);
        text.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 12));
        add(new JScrollPane(text), BorderLayout.CENTER);
        add(detailedBox, BorderLayout.NORTH);
        detailedBox.addActionListener(e -> setValue(Boolean.valueOf(detailedBox.isSelected())));
    }

    /** Builds the report again, for the rows of the given key. */
    public void setLabel(String key) {
        Vector rows = new Vector();
        if (key != null && key.length() > 0) {
            rows.add(key);
        }
        build(rows);
    }

    /** A Boolean chooses the detailed (true) or short (false) form; rows build the report for them. */
    public void setValue(Object value) {
        if (value instanceof Boolean) {
            detailed = ((Boolean) value).booleanValue();
            build(lastRows);
        } else {
            build(value instanceof Vector ? (Vector) value : new Vector());
        }
    }

    private void build(Vector rows) {
        lastRows = rows;
        text.setText(new ReportBuilder(detailed, rows, (Database) source).generate());
        text.setCaretPosition(0);
    }
}
