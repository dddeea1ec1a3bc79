package calypso.Network.Dialogs;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * An entry list window: what is typed in the field is added to the list (add button, Enter or
 * a drag from the field); the remove button takes the selected entry out, a drag from the list
 * puts it back in the field.
 */
public class ButtonTarget extends JDialog {
    JTextField inputField = new JTextField(20);
    JList itemList = new JList(new DefaultListModel());
    JButton addButton = new JButton();
    JButton removeButton = new JButton();
    private boolean changed;

    public ButtonTarget(Window owner) {
        super(owner);
        setModal(true);
        addButton.addActionListener(new ActionDelegate(this));
        inputField.addActionListener(new ActionForwarder(this));
        removeButton.addActionListener(new SecondActionListener(this));
        removeButton.setEnabled(false);
        itemList.getModel().addListDataListener(new ListSizeListener(this));
        itemList.addMouseMotionListener(new ReDragListenerA(this));
        inputField.addMouseMotionListener(new ReDragListenerB(this));
        JPanel buttons = new JPanel(new FlowLayout());
        buttons.add(addButton);
        buttons.add(removeButton);
        getContentPane().add(inputField, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(itemList), BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        addWindowListener(new FocusOpenWindowAdapter(this));
        pack();
    }

    public void open() {
        setVisible(true);
    }

    void onPrimaryAction(ActionEvent e) {
        if (inputField.getText().trim().length() > 0) {
            ((DefaultListModel) itemList.getModel()).addElement(inputField.getText().trim());
            inputField.setText("");
        }
    }

    void onForwardedAction(ActionEvent e) {
        onPrimaryAction(e);
    }

    void onSecondaryAction(ActionEvent e) {
        int index = itemList.getSelectedIndex();
        if (index > -1) {
            ((DefaultListModel) itemList.getModel()).remove(index);
        }
    }

    static void handleWindowOpened(ButtonTarget t) {
        t.changed = false;
    }

    static void setHasItems(ButtonTarget t, boolean hasItems) {
        t.removeButton.setEnabled(hasItems);
    }

    static void setChanged(ButtonTarget t, boolean changed) {
        t.changed = changed;
    }

    // 1: from the list into the field, 2: from the field into the list
    static void dragTo(ButtonTarget t, int target) {
        if (target == 2) {
            t.onPrimaryAction(null);
        } else if (t.itemList.getSelectedValue() != null) {
            t.inputField.setText(String.valueOf(t.itemList.getSelectedValue()));
            t.onSecondaryAction(null);
        }
    }

    static void restart(ButtonTarget t) {
        ((DefaultListModel) t.itemList.getModel()).removeAllElements();
        t.inputField.setText("");
        t.changed = false;
    }

    static void launch(Object owner) {
        new ButtonTarget((Window) owner).open();
    }
}
