package calypso.tools.nvision;

import javax.swing.table.DefaultTableModel;

/** Specialized TableModel supports immutable rendering
  * <li>Inherits from DefaultTableModel
  */
class ReadOnlyTableModel extends DefaultTableModel
{
	/** Specialized member: returns false to ensure nothing
      * may be edited
      */
	public boolean isCellEditable(int row, int column)
	{
    	return false;
	}
}
