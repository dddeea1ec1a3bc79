package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SearchActionListener6 implements ActionListener {
    private final SearchPanel owner;

    SearchActionListener6(SearchPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.searching = true;
        owner.results.clear();
        if (ListTransfer2.moveSelectedAndCollect(owner.fromValues, owner.fromLabels, owner.toValues, owner.toLabels, owner.sourceList, owner.results)) {
            SearchPanel.showResults(owner, owner.results, 0);
            ListTransfer.transferSelected(owner.sourceList, owner.targetList);
        }
    }
}
