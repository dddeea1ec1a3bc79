package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

/**
 * An ActionListener that moves the selected entries of an EditPanel and
 * shows the moved entries in its settings panel.
 */
class ResultsActionListener implements ActionListener {
	
	/** The panel holding the lists. */
	private final EditPanel owner;
    
	/**
	 * Associates the listener with its panel.
	 *
	 * @param panel Edit panel source bounds.
	 */
	ResultsActionListener(EditPanel panel) {
		owner = panel;
	}

	/**
	 * Moves the selected entries, enables the buttons and fields and passes the moved
	 * entries to the settings panel via {@code showResults}.
	 *
	 * @param e The trigger action event.
	 */
	public void actionPerformed(ActionEvent e) {
		EditPanel.setBusy(owner, true);
		Vector moved = new Vector<String>(0);
		if (ListTransfer2.moveSelectedAndCollect(owner.allIds,owner.selectedIds, 
				                                owner.allNames, owner.selectedNames, 
				                                owner.sourceList, moved)) {       
			ListTransfer.transferSelected(owner.sourceList, owner.targetList);      
			owner.setButtonsEnabled(true);
			owner.setFieldsEnabled(true);
			owner.settingsPanel.showResults(moved, true, 1);
		}        
		EditPanel.setBusy(owner, false);
	}
}
