package calypso.tools.nvision;

import javax.swing.JTable;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;

/** <p>Specialized JTable class using the <code>calypso.Utilities.table</code>
  * header support
  * <li>Encapsulates <code>calypso.Utilities.table.ConfigurableTableHeader</code>
  */
class HeaderTable extends JTable
{
	/** Container Frame reference */
	private final Flags frame;

	HeaderTable(Flags frame, TableModel model)
	{
		super(model);
		this.frame = frame;
	}

	/** createDefaultTableHeader: overridden to support
	  * <code>calypso.Utilities.table.ConfigurableTableHeader</code>
	  */
	protected JTableHeader createDefaultTableHeader()
	{
		return new calypso.Utilities.table.ConfigurableTableHeader(columnModel);
	}
}
