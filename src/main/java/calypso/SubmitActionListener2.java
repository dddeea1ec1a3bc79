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

		boolean moved = ListTransfer2.moveSelected(editPanel.aNames,
				editPanel.aValues, editPanel.wNames, editPanel.wValues,
				editPanel.listA);
		if (moved) {
			ListTransfer.transferSelected(editPanel.listA, editPanel.listW);
		}

	}

}
