package calypso;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;

/**
 * A list editor: entries move from the source list to the target list (one or all), from the
 * group list through the list box to the target list, and from the chosen list to the saved
 * list, each with its key.
 */
public class CloseDialog extends JDialog {
    Vector fromValues = new Vector(), fromLabels = new Vector();
    Vector toValues = new Vector(), toLabels = new Vector();
    Vector allGroups = new Vector(), selectedGroups = new Vector();
    Vector allIds = new Vector(), selectedIds = new Vector();
    Vector availableList = new Vector(), chosenList = new Vector();
    Vector availableItems = new Vector(), chosenItems = new Vector();
    /* the same vectors under the names other listeners read */
    Vector fromNames = fromLabels, leftItems = fromValues, leftValues = fromLabels;
    Vector toNames = toLabels, rightItems = toValues, rightValues = toLabels;
    Vector allNames = toValues, selectedNames = toLabels;
    JList sourceList, targetList, leftList, rightList, groupList, listBox, chosenData, savedData;

    public CloseDialog(JFrame frame, Vector rows) {
        super(frame);
        leftList = sourceList = ListTransfer2.fill(rows, fromValues, fromLabels);
        rightList = targetList = ListTransfer2.fill(null, toValues, toLabels);
        groupList = ListTransfer2.fill(rows, allGroups, selectedGroups);
        listBox = ListTransfer2.fill(null, allIds, selectedIds);
        chosenData = ListTransfer2.fill(rows, availableList, chosenList);
        savedData = ListTransfer2.fill(null, availableItems, chosenItems);
        JPanel lists = new JPanel(new GridLayout(1, 0, 5, 5));
        JPanel buttons = new JPanel();
        ListTransfer2.add(lists, sourceList);
        ListTransfer2.add(lists, targetList);
        ListTransfer2.add(lists, groupList);
        ListTransfer2.add(lists, listBox);
        ListTransfer2.add(lists, chosenData);
        ListTransfer2.add(lists, savedData);
        ListTransfer2.add(buttons, 240, new ApplyActionListener4(this));
        ListTransfer2.add(buttons, 241, new CloseDialogListener(this));
        ListTransfer2.add(buttons, 242, new ValidateActionListener2(this));
        ListTransfer2.add(buttons, 243, new QueryActionListener(this));
        ListTransfer2.add(buttons, 244, new RefreshListener3(this));
        ListTransfer2.add(buttons, 40, new ApplyAction(this));
        ListTransfer2.add(buttons, 42, new CloseListener(this));
        getContentPane().add(lists, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        pack();
    }

    /** Ends the dialog after its last move. */
    void finish(ActionEvent event) {
        setVisible(false);
    }
}
