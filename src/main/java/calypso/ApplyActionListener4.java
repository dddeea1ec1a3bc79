package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ApplyActionListener4 implements ActionListener {
    private final CloseDialog owner;

    ApplyActionListener4(CloseDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        if (ListTransfer2.moveSelected(owner.fromValues, owner.fromLabels, owner.toValues, owner.toLabels, owner.sourceList)) {
            ListTransfer.transferSelected(owner.sourceList, owner.targetList);
        }
    }
}
