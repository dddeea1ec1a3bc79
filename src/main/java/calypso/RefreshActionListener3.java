package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

class RefreshActionListener3 implements ActionListener {
    private final BasicSettingsRecord owner;

    RefreshActionListener3(BasicSettingsRecord owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        BasicSettingsRecord.setWaitCursor(owner, true);
        Vector moved = new Vector(0);
        if (ListTransfer2.moveSelectedAndCollect(owner.reservedE, owner.selectedBlocks, owner.mutedLabels, owner.mutedNames, owner.thirdSettingsList, moved)) {
            ListTransfer.transferSelected(owner.thirdSettingsList, owner.firstSettingsList);
            owner.progressPanel.applyLookup(moved, false, 1);
        }
        BasicSettingsRecord.setWaitCursor(owner, false);
    }
}
