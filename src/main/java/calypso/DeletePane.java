package calypso;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;

/**
 * Lists entries and deletes the selected one after the user confirms it.
 */
public class DeletePane extends JDialog {
    Component parent;
    Vector keys = new Vector();
    JList itemList;

    public DeletePane(JFrame frame, Vector rows) {
        super(frame);
        parent = frame;
        itemList = ListTransfer2.fill(rows, new Vector(), keys);
        JPanel buttons = new JPanel();
        ListTransfer2.add(getContentPane(), itemList);
        ListTransfer2.add(buttons, 40, new ConfirmDeleteListener(this));
        ListTransfer2.add(buttons, 42, new HideWindowListener(this));
        getContentPane().add(buttons, BorderLayout.SOUTH);
        pack();
    }

    /** Removes the selected entry and its key. */
    void performDelete() {
        int index = itemList.getSelectedIndex();
        keys.remove(index);
        ((DefaultListModel) itemList.getModel()).remove(index);
    }
}
