package calypso.tools.database;

import calypso.CalypsoException;
import calypso.Database;
import calypso.DatabaseSetting;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The database tool's form over the database's maintenance calls: a statement to run, a table
 * and column to look for, and the state of the last call.
 */
public class DatabasePanel extends JPanel {
    final Database database;
    final JTextField statementField = new JTextField(30);
    final JTextField tableField = new JTextField(15);
    final JTextField columnField = new JTextField(15);
    final JPanel optionsPanel = new JPanel(new GridLayout(1, 2));
    final JLabel stateLabel = new JLabel();
    final JButton testButton = new JButton();
    final JButton optionsButton = new JButton();
    final JButton resetButton = new JButton();
    private final Vector listeners = new Vector();
    boolean modified;

    public DatabasePanel(Database database) {
        super(new GridLayout(0, 1));
        this.database = database;
        addStateListener(new StateChangeListener(this));
        testButton.addActionListener(new DeferredActionListener(this));
        optionsButton.addActionListener(new OptionsActionListener(this));
        resetButton.addActionListener(new ResetActionListener(this));
        statementField.addActionListener(new PanelActionListener(this));
        DocumentChangeListener edits = new DocumentChangeListener(this);
        statementField.getDocument().addDocumentListener(edits);
        tableField.getDocument().addDocumentListener(edits);
        columnField.getDocument().addDocumentListener(edits);
        optionsPanel.add(tableField);
        optionsPanel.add(columnField);
        optionsPanel.setVisible(false);
        JPanel buttons = new JPanel();
        buttons.add(testButton);
        buttons.add(optionsButton);
        buttons.add(resetButton);
        add(statementField);
        add(optionsPanel);
        add(buttons);
        add(stateLabel);
    }

    public void addStateListener(StateListener listener) {
        listeners.add(listener);
    }

    void fireState(boolean active, String text) {
        for (int i = 0; i < listeners.size(); i++) {
            ((StateListener) listeners.get(i)).stateChanged(active, text);
        }
    }

    /** Runs the form's statement. */
    boolean run() {
        String statement = statementField.getText().trim();
        if (statement.length() == 0) {
            return false;
        }
        boolean done = database != null && database.executeSafely(statement);
        fireState(done, statement);
        return done;
    }

    /** Looks for the form's table (and column, when one is given); true when none is asked for. */
    boolean apply() {
        String table = tableField.getText().trim();
        String column = columnField.getText().trim();
        modified = false;
        if (table.length() == 0) {
            return true;
        }
        boolean found = database != null && (column.length() == 0
                ? database.canUse(table) : database.columnExists(table, column));
        fireState(found, column.length() == 0 ? table : table + "." + column);
        return found;
    }

    /** Asks the database whether it answers. */
    void test() {
        try {
            database.testConnection();
            fireState(true, DatabaseSetting.url());
        } catch (CalypsoException | RuntimeException e) {
            fireState(false, String.valueOf(e.getMessage()));
        }
    }

    void handleAction(ActionEvent e) {
        run();
    }

    static void runDeferred(DatabasePanel p) {
        p.test();
    }

    static void documentChanged(DatabasePanel p) {
        p.modified = true;
    }

    static void showOptions(DatabasePanel p) {
        p.optionsPanel.setVisible(!p.optionsPanel.isVisible());
        p.revalidate();
    }

    static void reset(DatabasePanel p) {
        p.statementField.setText("");
        p.tableField.setText("");
        p.columnField.setText("");
        p.modified = false;
    }

    static void onStateChanged(DatabasePanel p, boolean state, String text) {
        p.stateLabel.setEnabled(state);
        p.stateLabel.setText(text);
    }
}
