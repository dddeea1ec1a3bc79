package calypso;

import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * List listener that passes the selected row to the table model
 *
 */
class SelectionListener2 implements ListSelectionListener {

	/**
	 * item list
	 */
	private final RecordTable itemList;

	/**
	 * create listener
	 * @param list
	 */
	SelectionListener2(RecordTable list) {
		this.itemList = list;
	}

	/**
	 * Listener for changes to selection
	 */
	public void valueChanged(ListSelectionEvent e) {

		if (e.getValueIsAdjusting()) {
			return;
		}

		ListSelectionModel lsm = (ListSelectionModel) e.getSource();

		if (!lsm.isSelectionEmpty()) {
			int selectedRow = lsm.getMinSelectionIndex();

			SortableTableModel model = (SortableTableModel) itemList.getModel();
			model.getRow(selectedRow);

		}
	}
}
