package calypso;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * A list editor with a text: entries move from the source list to the middle and the target
 * list, and from the chosen list to the saved list, each with its key.
 */
public class ConfirmDialog extends JDialog {
    JTextArea textArea = new JTextArea(4, 30);
    Vector sourceItems = new Vector(), sourceKeys = new Vector();
    Vector middleKeys = new Vector(), middleValues = new Vector();
    Vector targetItems = new Vector(), targetKeys = new Vector();
    Vector availableList = new Vector(), chosenList = new Vector();
    Vector availableModel = new Vector(), chosenModel = new Vector();
    /* the same vectors under the names other listeners read */
    Vector firstTransferControl = sourceItems, secondTransferControl = sourceKeys;
    Vector sourceNames = sourceItems, sourceValues = sourceKeys;
    Vector thirdTransferControl = targetItems, fourthTransferControl = targetKeys;
    Vector targetNames = targetItems, targetValues = targetKeys;
    JList sourceList, middleList, targetList, chosenItems, savedItems;

    public ConfirmDialog(JFrame frame, Vector rows) {
        super(frame);
        sourceList = ListTransfer2.fill(rows, sourceItems, sourceKeys);
        middleList = ListTransfer2.fill(null, middleKeys, middleValues);
        targetList = ListTransfer2.fill(null, targetItems, targetKeys);
        chosenItems = ListTransfer2.fill(rows, availableList, chosenList);
        savedItems = ListTransfer2.fill(null, availableModel, chosenModel);
        JPanel lists = new JPanel(new GridLayout(1, 0, 5, 5));
        JPanel buttons = new JPanel();
        ListTransfer2.add(lists, sourceList);
        ListTransfer2.add(lists, middleList);
        ListTransfer2.add(lists, targetList);
        ListTransfer2.add(lists, chosenItems);
        ListTransfer2.add(lists, savedItems);
        ListTransfer2.add(buttons, 240, new TransferActionListener(this));
        ListTransfer2.add(buttons, 241, new ValidateListener(this));
        ListTransfer2.add(buttons, 242, new CheckedTransferListener(this));
        ListTransfer2.add(buttons, 243, new CheckedActionListener(this));
        ListTransfer2.add(buttons, 244, new ApplyActionListener(this));
        ListTransfer2.add(buttons, 245, new ValidateAndApplyListener(this));
        getContentPane().add(new JScrollPane(textArea), BorderLayout.NORTH);
        getContentPane().add(lists, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        addWindowListener(new WindowOpenFocusListener(this));
        pack();
    }
}
