package calypso.Utilities.table;

import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

/**
 * The table header of the tool tables.
 */
public class ConfigurableTableHeader extends JTableHeader {
    public ConfigurableTableHeader(TableColumnModel columnModel) {
        super(columnModel);
    }
}
