/*
 * On an action, marks the search panel as searching and empties its result list. It then moves the
 * selected left entries to the right while collecting them into that list. Only when that returns
 * true does it show the collected results and then move the same selection in the visible lists.
 */
package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SearchActionListener8 implements ActionListener {
   private final SearchPanel panel;

   SearchActionListener8(SearchPanel panel) {
      this.panel = panel;
   }

   public void actionPerformed(ActionEvent event) {
      this.panel.searching = true;
      // The list is cleared first so that the results shown hold only what this move collected.
      this.panel.results.clear();
      if (ListTransfer2.moveSelectedAndCollect(this.panel.leftItems, this.panel.leftValues, this.panel.rightItems, this.panel.rightValues, this.panel.leftList, this.panel.results)) {
         SearchPanel.showResults(this.panel, this.panel.results, 0);
         ListTransfer.transferSelected(this.panel.leftList, this.panel.rightList);
      }
   }
}
