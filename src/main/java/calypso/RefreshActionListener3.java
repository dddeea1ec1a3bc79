package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

class RefreshActionListener3 implements ActionListener {
    private final AccountRegistrationDialog owner;

    RefreshActionListener3(AccountRegistrationDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        AccountRegistrationDialog.setBusy(owner, true);
        Vector moved = new Vector(0);
        if (ListTransfer2.moveSelectedAndCollect(owner.pendingIds, owner.selectedBlocks, owner.pendingNames, owner.mutedNames, owner.sourceList, moved)) {
            ListTransfer.transferSelected(owner.sourceList, owner.targetList);
            owner.progressPanel.update(moved, false, 1);
        }
        AccountRegistrationDialog.setBusy(owner, false);
    }
}
