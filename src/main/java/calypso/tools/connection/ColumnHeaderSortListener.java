/*
 * Sorts the owner's table by a header column on a single click.
 */
package calypso.tools.connection;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ColumnHeaderSortListener extends MouseAdapter {
	private final IcWindow owner;

	ColumnHeaderSortListener(IcWindow icWindow) {
		owner = icWindow;
	}

	@Override
	public void mouseClicked(MouseEvent mouseEvent) {
		// The view column under the click is mapped to its model index, so sorting stays correct
		// after columns are reordered. A click past the last column gives -1 and is ignored.
		final int columnIdx = owner.table.convertColumnIndexToModel(owner.table.getColumnModel()
																				 .getColumnIndexAtX(mouseEvent.getX()));
		// Double clicks are ignored; only a click count of exactly one sorts.
		if (columnIdx != -1 && mouseEvent.getClickCount() == 1) {
			IcWindow.sortByColumn(owner, columnIdx);
		}
	}
}
