/*
 * Shows a wait cursor, passes the panel's reserved and selected lists to a move helper, and moves
 * the third list's selection into the second list only when that helper returns true.
 */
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
	private final BasicSettingsRecord listPanel;

	/**
	 * create listener
	 * @param listPanel
	 */
	RefreshActionListener4(BasicSettingsRecord listPanel) {
		this.listPanel = listPanel;
	}

	/**
	 * actionPerformed
	 */
	public void actionPerformed(ActionEvent e) {

		BasicSettingsRecord.setWaitCursor(listPanel, true);

		// The helper puts the collected entries in this local vector, which is dropped once the
		// method returns.
		Vector movedItems = new Vector(0);
		boolean moved = ListTransfer2.moveSelectedAndCollect(listPanel.reservedE,
				listPanel.selectedBlocks, listPanel.reservedD,
				listPanel.selectedGroups, listPanel.thirdSettingsList, movedItems);
		if (moved) {
			ListTransfer.transferSelected(listPanel.thirdSettingsList,
					listPanel.secondSettingsList);
		}

		BasicSettingsRecord.setWaitCursor(listPanel, false);

	}

}
