package calypso;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * A cell renderer that paints the text of highlighted rows red.
 */
class HighlightCellRenderer extends JLabel implements TableCellRenderer {

	/** Constructs the renderer.
	 */
	HighlightCellRenderer(MainWindow window) {
		super();
		owner = window;
	}

	/**
	 * Applies colors depending on selection and on whether the row is listed in
	 * {@code owner.highlightedRows}, which get a red foreground.
	 *
	 * @param table the table.
	 * @param value the cell value.
	 * @param isSelected whether the cell is selected.
	 * @param hasFocus whether the cell has the focus.
	 * @param row the row index.
	 * @param column the column index.
	 * @return this label, configured for the cell.
	 */
	public Component getTableCellRendererComponent(JTable table, Object value,
													boolean isSelected, boolean hasFocus, int row, int column) {
		boolean flag = DebugFlags.verbose;
		setText(value.toString());
		if (isSelected) {
			if (owner.highlightedRows.contains((new StringBuilder(String.valueOf(row))).append("").toString())) {
				setBackground(table.getSelectionBackground());
				setForeground(Color.RED);
				if (!flag) {
					setEnabled(table.isEnabled());
					setFont(table.getFont());
					setOpaque(true);
					return this;
				}
			}

			setBackground(table.getSelectionBackground());
			setForeground(table.getSelectionForeground());
			if (!flag) {
				setEnabled(table.isEnabled());
				setFont(table.getFont());
				setOpaque(true);
				return this;
			}
		}

		setBackground(table.getBackground());
		if (owner.highlightedRows.contains((new StringBuilder(String.valueOf(row))).append("").toString())) {
			if (flag) setForeground(table.getForeground());
			else
			setForeground(Color.RED);
		} else {
			setForeground(table.getForeground());
		}

		setEnabled(table.isEnabled());
		setFont(table.getFont());
		setOpaque(true);
		return this;
	}

	/** The window holding the highlighted rows. */
	private final MainWindow owner;

}
