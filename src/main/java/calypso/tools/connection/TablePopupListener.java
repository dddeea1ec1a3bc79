/*
 * Shows the JcWindow table's popup menu for a right-click-style trigger on the selected cell, but
 * only when the click lands on that cell, the column has a non-blank name, and the cell is a
 * JLabel that is not a blank default-background label. It resolves the cell's title from the row
 * header or the column, and when the owner already has an entry under that title's tooltip key
 * bound elsewhere, asks for confirmation first. The owner's changed flag records whether such an
 * entry was accepted; the clicked label is remembered before the popup is shown.
 */
package calypso.tools.connection;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JLabel;

/**
 * The JcWindow table popup listener
 */
class TablePopupListener extends MouseAdapter {
	private final JcWindow owner;
	/**
	 * Message fragments built once in the static initializer by XORing each character with keyAt;
	 * indexes 0 to 4 are used in the confirmation dialog below.
	 */
	private static String[] texts;

	static {
		texts = new String[5];
		char[] ca = "".toCharArray();
		for (int i = 0; i < ca.length; i++) {
			ca[i] = (char) (ca[i] ^ keyAt(i));
		}

		texts[0] = (new String(ca)).intern();
		ca = "".toCharArray();
		for (int i = 0; i < ca.length; i++) {
			ca[i] = (char) (ca[i] ^ keyAt(i));
		}

		texts[1] = (new String(ca)).intern();
		ca = "".toCharArray();
		for (int i = 0; i < ca.length; i++) {
			ca[i] = (char) (ca[i] ^ keyAt(i));
		}

		texts[2] = (new String(ca)).intern();
		ca = "".toCharArray();
		for (int i = 0; i < ca.length; i++) {
			ca[i] = (char) (ca[i] ^ keyAt(i));
		}

		texts[3] = (new String(ca)).intern();
		ca = "".toCharArray();
		for (int i = 0; i < ca.length; i++) {
			ca[i] = (char) (ca[i] ^ keyAt(i));
		}

		texts[4] = (new String(ca)).intern();
	}

	// XOR key for the encoded strings, repeating every five characters
	private static int keyAt(int index) {
		switch (index % 5) {
			case 0:
				return 89;
			case 1:
				return 53;
			case 2:
				return 102;
			case 3:
				return 100;
			default:
				return 36;
		}
	}

	TablePopupListener(JcWindow window) {
		super();
		owner = window;
	}

	/**
	 * Both press and release are checked because platforms differ on which one reports the popup
	 * trigger.
	 */
	@Override
	public void mousePressed(MouseEvent mouseEvent) {
		handlePopup(mouseEvent);
	}

	@Override
	public void mouseReleased(MouseEvent mouseEvent) {
		handlePopup(mouseEvent);
	}

	private void handlePopup(MouseEvent mouseEvent) {
		if (mouseEvent.isPopupTrigger()) {
			// Cleared on every trigger, so the flag never carries over from an earlier popup.
			owner.changed = false;
			final int row = owner.table.getSelectedRow();
			final int column = owner.table.getSelectedColumn();

			// No popup without a selected cell; getSelectedRow and getSelectedColumn return -1
			// when nothing is selected.
			if (column < 0 || row < 0) {
				return;
			}

			final Object value = owner.table.getValueAt(row, column);

			if (value instanceof JLabel) {
				final Point selectedPoint = new Point(mouseEvent.getX(), mouseEvent.getY());
				// The popup only opens when the click point is the selected cell itself, not just
				// anywhere in the table.
				final int row2 = owner.table.rowAtPoint(selectedPoint);
				final int column2 = owner.table.columnAtPoint(selectedPoint);

				if (column2 < 0 || column2 != column || row != row2 ||
					owner.table.getColumnName(column2).trim().length() < 1) {
					return;
				}

				// A label with empty text and a default-background label's color counts as an
				// empty cell and gets no popup.
				if (((JLabel) value).getBackground().equals((new JLabel()).getBackground()) &&
					((JLabel) value).getText().trim().length() == 0) {
					return;
				}

				JLabel columnTitle;

				// In row mode the title comes from the row header's first column, unless
				// JcWindow.stepCount is nonzero, which falls back to the column name as in the
				// other mode.
				if (owner.isRowMode()) {
					columnTitle = (JLabel) owner.rowTable.getValueAt(row, 0);

					if (JcWindow.stepCount != 0) {
						columnTitle = new JLabel(owner.table.getColumnName(column));
						columnTitle.setToolTipText(JcWindow.keyOf(owner, columnTitle.getText()));
					}
				} else {
					columnTitle = new JLabel(owner.table.getColumnName(column));
					columnTitle.setToolTipText(JcWindow.keyOf(owner, columnTitle.getText()));
				}

				// The tooltip, not the visible text, is the lookup key; it must be non-null or
				// trim throws.
				if (owner.hasEntry(columnTitle.getToolTipText().trim())) {
					final Vector entryName = owner.lookup(columnTitle.getToolTipText().trim());

					// The entry's first element is checked against the label on the other axis:
					// the row header tooltip in column mode, or the column's label in row mode. A
					// match means the entry already belongs here and is accepted without asking.
					if (!entryName.get(0).equals(!owner.isRowMode() ? ((JLabel) owner.rowTable.getValueAt(row, 0))
							 .getToolTipText() : JcWindow.labelOf(owner, owner.table
																			   .getColumnName(column)))) {
						String detailText = JcWindow.describe(owner, entryName.get(0));

						// Falls back to the entry's own string form when describe returns only
						// whitespace.
						if (detailText.trim().length() == 0) {
							detailText = entryName.get(0).toString();
						}

						// Declining the confirmation returns before remember and show, so no popup
						// appears and changed stays false.
						if (JcWindow.confirm(owner, JcWindow.translate(owner, texts[4], texts[0]),
											 JcWindow.translate(owner, texts[2], (new StringBuffer())
													.append("").append(columnTitle
																		   .getText()
																		   .trim()).append(texts[3]).append(detailText)
													.append(texts[1]).toString()))) {
							owner.changed = true;
						} else {
							return;
						}
					} else {
						owner.changed = true;
					}
				}

				// Reached also when the owner has no entry for the key; changed is then false but
				// the popup still opens.
				owner.remember((JLabel) value);
				owner.popup.show(mouseEvent.getComponent(), mouseEvent.getX(), mouseEvent.getY());
			}
		}
	}
} // end TablePopupListener
