package calypso.tools.nvision;

import javax.swing.table.DefaultTableModel;

/** Specialized TableModel supports editing of the second
  * column only in rows <em>below</em> a limit
  * <li>Inherits from DefaultTableModel
  */
class LimitedTableModel extends DefaultTableModel
{
	//local members
    private int editableRowLimit = -1;

	/** Specialized method: Ensures entry is valid
      * if rowIndex is <em>less than</em>
      * editableRowLimit
      */
    public boolean isCellEditable(int row, int column)
	{
	    //enable edit for valid rows
        if ( column == 1 &&
             editableRowLimit > 0 &&
              row < editableRowLimit )
	    {
            return true;
        }
        //disable edit for invalid rows
        else
	    {
            return false;
        }
    }

	/** Sets limited access index */
    public void setEditableRowLimit(int n)
	{
        editableRowLimit = n;
    }
}
