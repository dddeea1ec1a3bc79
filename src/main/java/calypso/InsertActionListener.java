package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

class InsertActionListener implements ActionListener {

    private final EditPanel owner;

    InsertActionListener(EditPanel panel) {
        this.owner = panel;
    }

    public void actionPerformed(ActionEvent event) {
        EditPanel.setUpdating(this.owner, true);
        Vector collected = new Vector(0);
        int selectedCount = this.owner.selectedList.getSelectedIndices().length;
        if(ListTransfer2.moveSelectedAndCollect(this.owner.sourceItems, this.owner.targetItems, this.owner.sourceModel, this.owner.targetModel, this.owner.selectedList, collected)) {
            ListTransfer.transferSelected(this.owner.selectedList, this.owner.targetList);
            this.owner.setModified(true);
            this.owner.setSaveEnabled(true);
            EditPanel.adjustCount(this.owner, -1 * selectedCount);
            SettingsPanel settings = this.owner.settingsPanel;
            settings = this.owner.settingsPanel;
            settings.addEntries(collected, false, 0);
        }

        EditPanel.setUpdating(this.owner, false);
    }
}
