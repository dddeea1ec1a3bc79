package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshActionListener implements ActionListener {
    private final EventEditDialog dialog;

    RefreshActionListener(EventEditDialog eventeditdialog) {
        this.dialog = eventeditdialog;
    }

    public void actionPerformed(ActionEvent actionevent) {
        boolean flag = ListTransfer2.moveSelected(this.dialog.yNames, this.dialog.yValues, this.dialog.jNames, this.dialog.jValues, this.dialog.listY);
        if (flag) {
            ListTransfer.transferSelected(this.dialog.listY, this.dialog.listJ);
        }
    }
}
