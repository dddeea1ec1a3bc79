/*
 * Dialog that lists the entries returned by a DeleteRequest and deletes the ones the user selects,
 * for one Account. The constructor builds the layout, fills the JList and the parallel entries
 * vector, then packs and centers the window; any failure becomes a DataException. deleteSelected,
 * reached from other classes through runDelete, disables the controls, sends one DeleteRequest per
 * selected entry, and removes each entry that succeeds from both the list model and entries,
 * setting changed. The list model and entries must stay index-aligned, because the selected list
 * index is used to look up the entry id.
 */
package calypso;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Timer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import calypso.Network.Account;
import calypso.Utilities.Utils;

public class DeleteDialog extends BaseDialog {

    DeleteRequest deleteRequest;
    Account account;
    /**
     * Kept parallel to the list model: element i is the second item of listed row i, the entry id
     * that deleteSelected parses as an int.
     */
    Vector entries = new Vector<Object>(0);
    Timer timer = null;
    /**
     * Read by the wait loop in deleteSelected; volatile so a change made on another thread, such
     * as the timer's task thread, is seen by that loop.
     */
    volatile boolean deleting;
    /**
     * Set to true after any successful delete and never reset here, so a caller can tell whether
     * the list on the server changed.
     */
    public boolean changed = false;
    JPanel panel = new JPanel();
    JLabel label = new JLabel();
    JList list = new JList(new DefaultListModel());
    JButton deleteButton = new JButton();
    JButton refreshButton = new JButton();
    JScrollPane scrollPane = new JScrollPane();
    GridBagLayout gridLayout = new GridBagLayout();
    BorderLayout borderLayout = new BorderLayout();

    /**
     * Any Exception from setup, including a failed cast or layout error, is rethrown as a
     * DataException carrying only its message.
     */
    public DeleteDialog(JFrame frame, OwnerWindow parent, boolean modal, Account account) throws DataException
    {
        super(frame, parent, new Dimension(220, 300), modal);
        try {
            this.account = account;
            // owner must be a ServerConnection, or the cast throws ClassCastException, which the
            // catch below rewraps.
            this.deleteRequest = new DeleteRequest((ServerConnection) owner);
            this.buildLayout();
            this.loadEntries();
            this.pack();
            this.centerWindow();
        }
        catch (Exception e) {
            throw new DataException(e.getMessage());
        }
    }

     /**
      * Lays out a GridBag grid: the label in row 0, the scrolling list in row 2 across both
      * columns, and the two buttons side by side in row 3.
      */
     void buildLayout() throws Exception
 {
        this.setResizable(true);
        this.setTitle(SymbolStrings.get(80));
        this.getContentPane().setLayout(this.borderLayout);
        this.getContentPane().add(this.panel, BorderLayout.CENTER);
        this.label.setText(SymbolStrings.get(81));
        this.scrollPane.setBorder(BorderFactory.createLoweredBevelBorder());
        this.refreshButton.setMargin(new Insets(2, 2, 2, 2));
        this.refreshButton.setText(SymbolStrings.get(82));
        this.refreshButton.addActionListener(new DeleteConfirmListener(this));
        this.deleteButton.setMargin(new Insets(2, 2, 2, 2));
        this.deleteButton.setText(SymbolStrings.get(42));
        this.deleteButton.addActionListener(new CancelAction2(this));
        this.panel.setLayout(this.gridLayout);
        this.panel.setMaximumSize(new Dimension(220, 300));
        this.panel.setMinimumSize(new Dimension(220, 300));
        this.panel.setPreferredSize(new Dimension(220, 300));
        // Anchor 10 is CENTER and fill 1 is BOTH, so the list takes all spare space; ipadx -72
        // narrows and ipady 99 heightens its preferred size.
        this.panel.add(this.scrollPane, new GridBagConstraints(0, 2, 2, 1, 1.0D, 1.0D, 10, 1, new Insets(
            0, 16, 0, 12), -72, 99));
        // The list is put in the viewport, not the panel, so it scrolls inside the lowered bevel
        // border.
        this.scrollPane.getViewport().add(this.list, null);
        this.panel.add(this.refreshButton, new GridBagConstraints(0, 3, 1, 1, 0.0D, 0.0D, 10, 0, new Insets(17, 5, 6, 25),
            2, 0));
        this.panel.add(this.label, new GridBagConstraints(0, 0, 1, 1, 0.0D, 0.0D, 17, 0, new Insets(2, 15, 0, 0), 74, 0));
        this.panel.add(this.deleteButton, new GridBagConstraints(1, 3, 1, 1, 0.0D, 0.0D, 10, 0, new Insets(
            18, 16, 6, 12), 40, 0));
        this.addWindowListener(new WindowCloseListener(this));
    }

    private void centerWindow()
    {
        Utils utilities = new Utils();
        utilities.center(this);
    }

    /**
     * Each element of listEntries() is a Vector: item 0 is shown in the list and item 1 is
     * appended to entries, so both grow in step.
     */
    private void loadEntries() throws DataException
    {
        boolean w = DebugFlags.enabled;
        try {
            Vector v = new Vector(0);
            v = this.deleteRequest.listEntries();
            DefaultListModel m = (DefaultListModel) this.list.getModel();
            int i;
            for (i = 0; i < v.size(); i++) {
                Vector v2 = (Vector) v.get(i);
                m.addElement(v2.get(0));
                this.entries.addElement(v2.get(1));
                if (w) return;
            }
        }
        catch (DataException e) {
            // Only the message is carried over into the new DataException; the original stack
            // trace is dropped.
            throw new DataException(e.getMessage());
        }
    }

    /**
     * Runs on the dialog's current selection and leaves rows that failed to delete in place, so
     * the user can retry them.
     */
    private void deleteSelected()
    {
        boolean p = DebugFlags.enabled;
        this.setBusy(true);
        this.refreshButton.setEnabled(false);
        this.deleteButton.setEnabled(false);
        this.list.setEnabled(false);
        int[] i = this.list.getSelectedIndices();
        int k = 0;
        int p1 = 0;
        // Goes from the highest selected index down, so removing a row never shifts a row still to
        // be handled. For selected {1, 3}, row 3 goes first and index 1 still names the same row;
        // in ascending order, 3 would then point at the old row 4.
        for (int j = i.length - 1; j >= 0; j--) {
            k = i[j];
            // The id comes from entries at the same index as the list row, which holds only while
            // the two stay aligned.
            int msgId = Integer.parseInt(this.entries.get(k).toString());
            try {
                DeleteRequest del;
                // Each selected entry gets its own DeleteRequest, built with its id and the
                // account, and its result is read through succeeded().
                del = new DeleteRequest((ServerConnection) owner, msgId, this.account);
                p1++;
                if (Settings.isFlagO()) {
                    System.out.println(strings[2] + p1);
                    System.out.println(DeleteDialog.strings[4]);
                }
                // pause after every ten deletions until the flag is cleared
                if (p1 == 10) {
                    try {
                        this.deleting = true;
                        this.timer = new Timer();
                        this.timer.schedule(new CancelTimerTask(this), 9000);
                        p1 = 1;
                        while (this.deleting && !p) {
                        }
                    }
                    catch (Exception ex) {
                        p1 = 1;
                        if (Settings.isFlagO())
                            System.out.println(strings[3] + ex.toString());
                    }
                }
                // On failure an error dialog shows the request's message, and the row stays in
                // both the list and entries.
                if (!del.succeeded()) {
                    JOptionPane.showMessageDialog(this, SymbolStrings.get(85) + del.getErrorMessage(), SymbolStrings.get(86),
                        JOptionPane.ERROR_MESSAGE);
                }
                else {
                    ((DefaultListModel) this.list.getModel()).remove(k);
                    this.entries.remove(k);
                    this.changed = true;
                    if (p)
                        JOptionPane.showMessageDialog(this, SymbolStrings.get(85) + del.getErrorMessage(), SymbolStrings.get(86),
                            JOptionPane.ERROR_MESSAGE);
                }
            }
            catch (DataException e) {
                // A DataException for one entry is logged and shown, then the loop goes on to the
                // next selected entry.
                System.err.println(strings[1] + e);
                JOptionPane.showMessageDialog(this, e.getMessage(), SymbolStrings.get(86),
                    JOptionPane.ERROR_MESSAGE);
            }
            if (p) break;
        }
        // Controls are re-enabled whatever the outcome, since the loop has no early exit on error.
        DefaultListModel m = (DefaultListModel) this.list.getModel();
        this.setBusy(false);
        this.refreshButton.setEnabled(true);
        this.deleteButton.setEnabled(true);
        this.list.setEnabled(true);
        // Once the list is empty there is nothing to act on, so the refresh button is disabled and
        // focus moves to the delete button.
        if (m != null && m.getSize() < 1) {
            this.refreshButton.setEnabled(false);
            this.deleteButton.requestFocus();
        }
    }

    /**
     * true shows the wait cursor over the dialog; false restores the default cursor.
     */
    private void setBusy(boolean flag)
    {
        if (flag) {
            this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            if (!DebugFlags.enabled) return;
        }
        this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Static, package-visible way to run the private deleteSelected on a given dialog.
     */
    static void runDelete(DeleteDialog dialog)
    {
        dialog.deleteSelected();
    }

    // Decodes an obfuscated string literal
    private static String decode(char[] chars)
    {
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
            case 0: key = 53; break;
            case 1: key = 24; break;
            case 2: key = 103; break;
            case 3: key = 123; break;
            default: key = 119; break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    private static String[] strings;
    static
    {
        String[] as = new String[5];
        char[] c1 = "".toCharArray();
        String s1 = decode(c1);as[0] = s1;
        char[] c2 = "".toCharArray();
        String s2 = decode(c2);as[1] = s2;
        char[] c3 = "".toCharArray();
        String s3 = decode(c3);as[2] = s3;
        char[] c4 = "".toCharArray();
        String s4 = decode(c4);as[3] = s4;
        char[] c5 = "".toCharArray();
        String s5 = decode(c5);as[4] = s5;
        strings = as;
    }
}
