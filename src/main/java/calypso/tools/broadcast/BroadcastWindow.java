package calypso.tools.broadcast;

import calypso.Configuration.Preferences;
import calypso.Database;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * The targets of a broadcast: the stored targets, the chosen host marked among them, and the
 * host entries that are not targets yet. The first action adds the chosen entries, the second
 * removes the chosen targets.
 */
public class BroadcastWindow extends JDialog {
    static int mode = 0;

    int indent;
    String selectedName;
    JList itemList = new JList(new DefaultListModel());
    JList otherList = new JList(new DefaultListModel());
    JButton addButton = new JButton();
    JButton removeButton = new JButton();

    private final BroadcastHandler handler;
    private final Icon iconOn = new ImageIcon(new BufferedImage(12, 12, BufferedImage.TYPE_INT_ARGB));
    private final Icon iconOff = new ImageIcon(new BufferedImage(12, 12, BufferedImage.TYPE_INT_ARGB));

    public BroadcastWindow(JFrame owner, Database database) {
        super(owner);
        handler = new BroadcastHandler(database);
        Vector hosts = new Preferences().getEntries();
        selectedName = ((Vector) hosts.get(1)).get(1).toString();
        indent = iconOn.getIconWidth() + new JLabel().getIconTextGap();

        itemList.setCellRenderer(new ItemCellRenderer(this));
        otherList.setCellRenderer(new PlainCellRenderer(this));
        itemList.addListSelectionListener(new SelectionEnabler(this));
        otherList.addListSelectionListener(new SelectionRefresher(this));
        addButton.addActionListener(new FirstActionListener(this));
        removeButton.addActionListener(new SecondActionListener(this));

        JPanel lists = new JPanel(new GridLayout(1, 2, 6, 0));
        lists.add(new JScrollPane(itemList));
        lists.add(new JScrollPane(otherList));
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(addButton);
        buttons.add(removeButton);
        getContentPane().add(lists, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        load();
        setSize(480, 320);
        setLocationRelativeTo(owner);
    }

    /** Lists the stored targets and the host entries that are not targets. */
    private void load() {
        Vector targets = handler.targets();
        DefaultListModel items = (DefaultListModel) itemList.getModel();
        DefaultListModel others = (DefaultListModel) otherList.getModel();
        items.clear();
        others.clear();
        Vector seen = new Vector(targets);
        for (int i = 0; i < targets.size(); i++) {
            items.addElement(row(targets.get(i).toString()));
        }
        Vector hosts = new Preferences().getEntries();
        for (int i = 0; i < hosts.size(); i++) {
            String name = ((Vector) hosts.get(i)).get(1).toString();
            if (!seen.contains(name)) {
                seen.add(name);
                others.addElement(row(name));
            }
        }
        removeButton.setEnabled(false);
        refresh(this);
    }

    /** A list row: a panel whose label carries the entry's name. */
    private static JPanel row(String name) {
        JLabel label = new JLabel(name);
        label.setName(name);
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(label, BorderLayout.CENTER);
        return panel;
    }

    private static String nameOf(Object row) {
        return ((JPanel) row).getComponent(0).getName();
    }

    /** Adds the chosen host entries to the targets. */
    void firstAction(ActionEvent e) {
        store(otherList, true);
    }

    /** Removes the chosen targets. */
    void secondAction(ActionEvent e) {
        store(itemList, false);
    }

    private void store(JList list, boolean add) {
        for (Object row : list.getSelectedValuesList()) {
            try {
                if (add) {
                    handler.add(nameOf(row));
                } else {
                    handler.remove(nameOf(row));
                }
            } catch (Exception failed) {
                System.err.println(failed.getMessage());
            }
        }
        load();
    }

    static void refresh(BroadcastWindow w) {
        w.addButton.setEnabled(w.otherList.getSelectedIndex() > -1);
        w.itemList.repaint();
    }

    static Icon iconOn(BroadcastWindow w) {
        return w.iconOn;
    }

    static Icon iconOff(BroadcastWindow w) {
        return w.iconOff;
    }
}
