package calypso.tools.connection;

import calypso.Database;
import calypso.Messages;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * Names a new connection: the names already given are listed, and a new one is stored in the
 * database once it is neither empty nor taken.
 */
public class HcWindow extends JDialog {
    JTextField nameField = new JTextField(24);
    JList nameList = new JList();
    JButton okButton = new JButton();
    JButton cancelButton = new JButton();

    private final Database database;

    public HcWindow(JFrame owner, Database database) {
        super(owner);
        this.database = database;
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(okButton);
        buttons.add(cancelButton);
        getContentPane().add(nameField, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(nameList), BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        addWindowListener(new HcWindowListener(this));
        nameField.addActionListener(e -> okButton.doClick());
        okButton.addActionListener(e -> store());
        cancelButton.addActionListener(e -> close(this));
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        setSize(320, 280);
        setLocationRelativeTo(owner);
    }

    /** Lists the names already given. */
    static void initialize(HcWindow w) {
        Vector names = new Vector();
        Vector rows = JcWindow.connections(w.database);
        for (int i = 0; i < rows.size(); i++) {
            names.add(((Vector) rows.get(i)).get(1));
        }
        w.nameList.setListData(names);
    }

    static void close(HcWindow w) {
        w.dispose();
    }

    /** Stores the entered name as a new connection and closes; an empty or taken name is refused. */
    private void store() {
        String name = nameField.getText().trim();
        Vector rows = JcWindow.connections(database);
        for (int i = 0; i < rows.size(); i++) {
            if (((Vector) rows.get(i)).get(1).toString().equalsIgnoreCase(name)) {
                name = "";
            }
        }
        boolean stored = false;
        try {
            stored = name.length() > 0 && name.length() <= 80
                    && database.execute("INSERT INTO connection_entry (conn_name) VALUES (?)", new Object[] {name});
        } catch (Exception e) {
            System.err.println(e.getMessage());
        }
        if (!stored) {
            Toolkit.getDefaultToolkit().beep();
            JOptionPane.showMessageDialog(this, Messages.getError(25), getTitle(), JOptionPane.ERROR_MESSAGE);
            return;
        }
        close(this);
    }
}
