package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

class SelectionActionListener implements ActionListener {
    private final AccountRegistrationDialog dialog;
    private static String[] strings;

    SelectionActionListener(AccountRegistrationDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent actionevent) {
        int i = this.dialog.blockedList.getSelectedValues().length;
        if (AccountRegistrationDialog.isLimitExceeded(this.dialog, i)) {
            AccountRegistrationDialog.showMessage(this.dialog, AccountRegistrationDialog.bundle.getString(strings[1]), AccountRegistrationDialog.bundle.getString(strings[0]));
        } else {
            AccountRegistrationDialog.setBusy(this.dialog, true);
            Vector vector = new Vector(0);
            boolean flag = ListTransfer2.moveSelectedAndCollect(this.dialog.contactKeys, this.dialog.contactNames, this.dialog.blockedKeys, this.dialog.blockedNames, this.dialog.blockedList, vector);
            if (flag) {
                ListTransfer.transferSelected(this.dialog.blockedList, this.dialog.hiddenList);
                this.dialog.progressPanel.addEntries(vector, true, 0);
            }
            AccountRegistrationDialog.setBusy(this.dialog, false);
        }
    }

    // decodes the obfuscated string constants
    static {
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
