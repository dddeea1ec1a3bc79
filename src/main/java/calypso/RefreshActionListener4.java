package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

/**
 * RefreshActionListener
 *
 */
class RefreshActionListener4 implements ActionListener {

	/**
	 * list panel 
	 */
	private final AccountRegistrationDialog listPanel;

	/**
	 * create listener
	 * @param listPanel
	 */
	RefreshActionListener4(AccountRegistrationDialog listPanel) {
		this.listPanel = listPanel;
	}

	/**
	 * actionPerformed
	 */
	public void actionPerformed(ActionEvent e) {

		AccountRegistrationDialog.setWaitCursor(listPanel, true);

		Vector movedItems = new Vector(0);
		boolean moved = ListTransfer2.moveSelectedAndCollect(listPanel.blocks,
				listPanel.selectedBlocks, listPanel.blockNames,
				listPanel.selectedBlockNames, listPanel.blockList, movedItems);
		if (moved) {
			ListTransfer.transferSelected(listPanel.blockList,
					listPanel.selectedList);
		}

		AccountRegistrationDialog.setWaitCursor(listPanel, false);

	}

}
