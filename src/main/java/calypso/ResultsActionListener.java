package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

/**
 * An ActionListener that moves the selected entries of an ExtendedSettingsRecord and
 * shows the moved entries in its settings panel.
 */
class ResultsActionListener implements ActionListener {
	
	/** The panel holding the lists. */
	private final ExtendedSettingsRecord owner;
    
	/**
	 * Associates the listener with its panel.
	 *
	 * @param panel Edit panel source bounds.
	 */
	ResultsActionListener(ExtendedSettingsRecord panel) {
		owner = panel;
	}

	/**
	 * Moves the selected entries, enables the buttons and fields and passes the moved
	 * entries to the settings panel via {@code showResults}.
	 *
	 * @param e The trigger action event.
	 */
	public void actionPerformed(ActionEvent e) {
		ExtendedSettingsRecord.setBusy(owner, true);
		Vector moved = new Vector<String>(0);
		if (ListTransfer2.moveSelectedAndCollect(owner.availableList, owner.chosenList, owner.availableItems, owner.chosenItems, owner.chosenData, moved)) {       
			ListTransfer.transferSelected(owner.chosenData, owner.savedData);      
			owner.setSaveEnabled(true);
			owner.setModified(true);
			owner.settingsPanel.applyLookup(moved, true, 1);
		}        
		ExtendedSettingsRecord.setBusy(owner, false);
	}
}
