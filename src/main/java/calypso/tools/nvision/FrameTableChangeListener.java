package calypso.tools.nvision;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/** <p>Table model listener bound to a Flags frame
  * <li>Invoked on Change
  */
class FrameTableChangeListener implements TableModelListener
{
	/** Owning frame */
	private final Flags frame;

	/** Constructor: stores frame reference */
	FrameTableChangeListener(Flags frame)
	{
		this.frame = frame;
	}

	/** Dispatched on Model Change */
	public void tableChanged(TableModelEvent e)
	{
		//get first Row and Column index
		int row = e.getFirstRow();
		int col = e.getColumn();

		//check if change is valid
		if ( (row != -1) && (col != -1) )
		{
			Flags.setPending(frame, true);
		}
	}
}
