/*
 * Relays an action on the export pane to the list helpers. ListTransfer2.moveAll gets the pane's
 * source and target item and value collections plus selectedList, and only a true result leads on
 * to ListTransfer.transferAll from selectedList into targetList.
 */
package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ApplyActionListener3 implements ActionListener {

    private final ExportPane owner;

    ApplyActionListener3(ExportPane pane) {
        this.owner = pane;
    }

    public void actionPerformed(ActionEvent event) {
        if(ListTransfer2.moveAll(this.owner.sourceItems, this.owner.sourceValues, this.owner.targetItems, this.owner.targetValues, this.owner.selectedList)) {
            // When moveAll returns false, this listener leaves targetList alone.
            ListTransfer.transferAll(this.owner.selectedList, this.owner.targetList);
        }

    }
}
