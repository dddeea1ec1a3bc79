/*
 * Handles the action on a settings record's blockedList selection. If checkLimit returns true for
 * the number of selected values, a message built from two resource-bundle strings is shown and
 * nothing moves. Otherwise, with the wait cursor on, moveSelectedAndCollect gathers data into a
 * fresh vector. When that call succeeds, the same selection is transferred to hiddenList and the
 * collected vector is passed to the progress panel's applyLookup.
 */
package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

class SelectionActionListener implements ActionListener {
    private final BasicSettingsRecord dialog;
    private static String[] strings;

    SelectionActionListener(BasicSettingsRecord dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent actionevent) {
        // getSelectedValues returns one element per selected list item, so i is the size of the
        // selection.
        int i = this.dialog.blockedList.getSelectedValues().length;
        if (BasicSettingsRecord.checkLimit(this.dialog, i)) {
            BasicSettingsRecord.showMessage(this.dialog, BasicSettingsRecord.bundle.getString(strings[1]), BasicSettingsRecord.bundle.getString(strings[0]));
        } else {
            BasicSettingsRecord.setWaitCursor(this.dialog, true);
            // Starts empty and is filled by moveSelectedAndCollect; it is used only when that call
            // returns true.
            Vector vector = new Vector(0);
            boolean flag = ListTransfer2.moveSelectedAndCollect(this.dialog.contactLabels, this.dialog.contactNames, this.dialog.reservedB, this.dialog.selectedIds, this.dialog.blockedList, vector);
            if (flag) {
                ListTransfer.transferSelected(this.dialog.blockedList, this.dialog.hiddenList);
                this.dialog.progressPanel.applyLookup(vector, true, 0);
            }
            // The normal cursor is restored whether or not anything moved.
            BasicSettingsRecord.setWaitCursor(this.dialog, false);
        }
    }

    // decodes the obfuscated string constants
    static {
        // strings holds the two bundle keys that actionPerformed passes to bundle.getString for
        // the message.
        String[] values = new String[2];
        String encoded = "";
        char[] cs = encoded.toCharArray();
        for (int index = 0; cs.length > index; index++) {
            int value = cs[index] ^ (index % 5 == 0 ? 66 : (index % 5 == 1 ? 121 : (index % 5 == 2 ? 75 : (index % 5 == 3 ? 32 : 16))));
            cs[index] = (char) value;
        }
        values[0] = new String(cs).intern();
        encoded = "";
        cs = encoded.toCharArray();
        for (int index = 0; cs.length > index; index++) {
            int value = cs[index] ^ (index % 5 == 0 ? 66 : (index % 5 == 1 ? 121 : (index % 5 == 2 ? 75 : (index % 5 == 3 ? 32 : 16))));
            cs[index] = (char) value;
        }
        values[1] = new String(cs).intern();
        strings = values;
    }
}
