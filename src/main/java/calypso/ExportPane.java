package calypso;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;

/**
 * A list editor: entries move from the source list to the middle and the target list (one or
 * all), and from the list box to the target list, each with its key.
 */
public class ExportPane extends JDialog {
    Vector sourceItems = new Vector(), sourceValues = new Vector();
    Vector middleItems = new Vector(), middleValues = new Vector();
    Vector targetItems = new Vector(), targetValues = new Vector();
    Vector allIds = new Vector(), selectedIds = new Vector();
    /* the same vectors under the names other listeners read */
    Vector sourceKeys = sourceValues, fromValues = sourceItems, fromLabels = sourceValues;
    Vector targetKeys = targetValues, toValues = targetItems, toLabels = targetValues;
    Vector allNames = targetItems, selectedNames = targetValues;
    JList sourceList, selectedList, middleList, targetList, listBox;

    public ExportPane(JFrame frame, Vector rows) {
        super(frame);
        selectedList = sourceList = ListTransfer2.fill(rows, sourceItems, sourceValues);
        middleList = ListTransfer2.fill(null, middleItems, middleValues);
        targetList = ListTransfer2.fill(null, targetItems, targetValues);
        listBox = ListTransfer2.fill(rows, allIds, selectedIds);
        JPanel lists = new JPanel(new GridLayout(1, 0, 5, 5));
        JPanel buttons = new JPanel();
        ListTransfer2.add(lists, sourceList);
        ListTransfer2.add(lists, middleList);
        ListTransfer2.add(lists, targetList);
        ListTransfer2.add(lists, listBox);
        ListTransfer2.add(buttons, 240, new ListTransferListener(this));
        ListTransfer2.add(buttons, 241, new ApplyActionListener3(this));
        ListTransfer2.add(buttons, 242, new ApplyOnChangeListener(this));
        ListTransfer2.add(buttons, 243, new ValidateAndApplyListener2(this));
        ListTransfer2.add(buttons, 244, new UpdateActionListener(this));
        ListTransfer2.add(buttons, 245, new FilterActionListener(this));
        ListTransfer2.add(buttons, 42, new HideDialogListener2(this));
        getContentPane().add(lists, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        pack();
    }
}
