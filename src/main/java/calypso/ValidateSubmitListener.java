/*
 * On an action in a SearchPanel, clears its results, marks it submitted, and calls
 * ListTransfer2.moveAllAndCollect with results as the message vector; only when that returns true
 * are the results shown and sourceList transferred to targetList.
 */
package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ValidateSubmitListener implements ActionListener
{
    private final SearchPanel panel;

    ValidateSubmitListener( SearchPanel panel )
    {
        this.panel = panel;
    }

    public void actionPerformed( ActionEvent event )
    {
        // Results are cleared and submitted is set before the move, so both change even when it
        // returns false.
        panel.results.clear();
        panel.submitted = true;

        if( ListTransfer2.moveAllAndCollect(panel.sourceNames, panel.sourceValues, panel.targetNames, panel.targetValues, panel.sourceList, panel.results) )
        {
            SearchPanel.showResults(panel, panel.results, 2);
            ListTransfer.transferAll(panel.sourceList, panel.targetList);
        }
    }
}
