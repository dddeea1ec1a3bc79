package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener that moves the selected entries between the lists
 *
 */
class SubmitActionListener2 implements ActionListener {

	/**
	 * event edit dialog 
	 */
	private final EventEditDialog editPanel;

	/**
	 * create listener
	 * @param editPanel
	 */
	SubmitActionListener2(EventEditDialog editPanel) {
		this.editPanel = editPanel;
	}

	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent e) {

		boolean moved = ListTransfer2.moveSelected(editPanel.listNames,
				editPanel.listValues, editPanel.optionNames, editPanel.optionValues,
				editPanel.listEntries);
		if (moved) {
			ListTransfer.transferSelected(editPanel.listEntries, editPanel.optionList);
		}

	}

}
