/*
 * Table cell renderer that draws cells like the default renderer but removes the focus outline, so
 * a focused or selected cell still shows its selection colors but no focus border.
 */
package calypso.Network.Dialogs;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

class ProxyTableCellRenderer extends DefaultTableCellRenderer {
    private final RecordDialog owner;

    public ProxyTableCellRenderer(RecordDialog owner) {
        this.owner = owner;
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        // The superclass sets the text, colors and border; DefaultTableCellRenderer extends JLabel
        // and returns itself, which makes the cast below hold.
        Component result = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        if (hasFocus || isSelected) {
            ((JLabel)result).setBorder(noFocusBorder);
        }
        return result;
    }
}
