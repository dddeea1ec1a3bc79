package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UpdateActionListener implements ActionListener {
    private final ExportPane owner;

    UpdateActionListener(ExportPane owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        if (ListTransfer2.moveSelected(owner.fromValues, owner.fromLabels, owner.toValues, owner.toLabels, owner.sourceList)) {
            ListTransfer.transferSelected(owner.sourceList, owner.targetList);
        }
    }
}
