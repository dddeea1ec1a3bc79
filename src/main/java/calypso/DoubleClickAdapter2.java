/*
 * Mouse listener that confirms the owning selection dialog's choice on a double click.
 */
package calypso;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class DoubleClickAdapter2 extends MouseAdapter
	{
	private final SelectionDialog		owner;

	DoubleClickAdapter2(SelectionDialog owner)
		{
		this.owner = owner;
		}

	public void mouseClicked(MouseEvent e)
		{
		// A third click in quick succession reports a count of 3, so it does not confirm a second
		// time.
		if (e.getClickCount() == 2)
			SelectionDialog.confirmSelection(owner);
		}
	}
