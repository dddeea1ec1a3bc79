package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener that moves the selected entries to the target list
 *
 */
class ValidateActionListener2 implements ActionListener {

	/**
	 * close dialog
	 */
	private final CloseDialog formPanel;

	/**
	 * create listener
	 * @param formPanel
	 */
	ValidateActionListener2(CloseDialog formPanel) {
		this.formPanel = formPanel;
	}

	/**
	 * actionPerformed
	 */
	public void actionPerformed(ActionEvent e) {

		boolean moved = ListTransfer2.moveSelected(formPanel.fromValues,
				formPanel.fromNames, formPanel.toValues, formPanel.toNames,
				formPanel.sourceList);
		if (moved) {
			ListTransfer.transferSelected(formPanel.sourceList,
					formPanel.targetList);
		}

	}

}
