package calypso.tools.database;

import calypso.Database;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * The database tool window: its form, Run (the form's statement), OK (check the form, then
 * close) and Close. Each state is also told to the given listener (the main window's).
 */
public class DatabaseFrame extends JFrame {
    final DatabasePanel panel;
    JComponent focusField;
    final JButton runButton = new JButton();
    final JButton okButton = new JButton();
    final JButton closeButton = new JButton();

    public DatabaseFrame(Database database, StateListener status) {
        panel = new DatabasePanel(database);
        panel.addStateListener(status);
        focusField = panel.statementField;
        runButton.addActionListener(new DatabaseRunActionListener(this));
        okButton.addActionListener(new DatabaseConditionalCloseListener(this));
        closeButton.addActionListener(new DatabaseCloseActionListener(this));
        addWindowListener(new DatabaseWindowListener(this));
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        JPanel buttons = new JPanel();
        buttons.add(runButton);
        buttons.add(okButton);
        buttons.add(closeButton);
        getContentPane().add(panel, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        pack();
    }

    static void close(DatabaseFrame f) {
        f.dispose();
    }

    static boolean applyChanges(DatabaseFrame f) {
        return f.panel.apply();
    }

    static void runAction(DatabaseFrame f) {
        f.panel.run();
    }
}
