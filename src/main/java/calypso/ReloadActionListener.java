package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

class ReloadActionListener implements ActionListener {
    private final EditPanel owner;

    ReloadActionListener(EditPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        EditPanel.setBusy(owner, true);
        Vector moved = new Vector(0);
        if (ListTransfer2.moveSelectedAndCollect(owner.fromValues, owner.fromLabels, owner.toValues, owner.toLabels, owner.sourceList, moved)) {
            ListTransfer.transferSelected(owner.sourceList, owner.targetList);
            owner.setEditable(true);
            owner.setModified(true);
        }
        EditPanel.setBusy(owner, false);
    }
}
