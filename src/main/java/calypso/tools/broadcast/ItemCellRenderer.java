/*
 * Restyles list items that are themselves JPanels whose first child is a JLabel, and returns the
 * item itself as the rendered cell. Colors follow selection unless BroadcastWindow.mode is
 * nonzero, in which case selected items are drawn like unselected ones and BaseDialog.counter is
 * incremented. The item whose label name equals owner.selectedName gets an on or off icon and no
 * indent; every other item loses its icon and is indented by owner.indent.
 */
package calypso.tools.broadcast;

import calypso.BaseDialog;

import java.awt.Color;
import java.awt.Component;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.border.EmptyBorder;

class ItemCellRenderer implements ListCellRenderer {
	private final BroadcastWindow owner;

	ItemCellRenderer(BroadcastWindow broadcastWindow) {
		owner = broadcastWindow;
	}

	@Override
	public Component getListCellRendererComponent(JList jList, Object object, int i, boolean selected, boolean b1) {
		// Read once per call so the same mode value decides every branch below, even if another
		// renderer changes it in the meantime.
		final int test = BroadcastWindow.mode;
		// The list model must hold JPanel components; any other value fails the casts below with a
		// ClassCastException.
		final Component c = (Component) object;

		if (selected) {
			((JPanel) c).getComponent(0).setForeground(Color.white);
			c.setBackground(jList.getSelectionBackground());

			// A nonzero mode undoes the selection styling just applied, and each such render adds
			// one to the shared BaseDialog.counter, which PlainCellRenderer reads.
			if (test != 0) {
				BaseDialog.counter++;
				((JPanel) c).getComponent(0).setForeground(Color.black);
				c.setBackground(jList.getBackground());
				((JLabel) ((JPanel) c).getComponent(0)).setIcon(null);

				((JLabel) ((JPanel) c).getComponent(0)).setBorder(new EmptyBorder(new Insets(0, owner.indent, 0, 0)));
			}
		} else {
			((JPanel) c).getComponent(0).setForeground(Color.black);
			c.setBackground(jList.getBackground());
			((JLabel) ((JPanel) c).getComponent(0)).setIcon(null);

			((JLabel) ((JPanel) c).getComponent(0)).setBorder(new EmptyBorder(new Insets(0, owner.indent, 0, 0)));
		}

		// Compared by label name rather than by text, and selectedName must be non-null or equals
		// throws. Example: selected with mode 0 gives iconOn, unselected gives iconOff.
		if (owner.selectedName.equals(((JLabel) ((JPanel) c).getComponent(0)).getName())) {
			if (selected) {
				((JLabel) ((JPanel) c).getComponent(0)).setIcon(BroadcastWindow.iconOn(owner));

				if (test != 0) {
					((JLabel) ((JPanel) c).getComponent(0)).setIcon(BroadcastWindow.iconOff(owner));
				}
			} else {
				((JLabel) ((JPanel) c).getComponent(0)).setIcon(BroadcastWindow.iconOff(owner));
			}

			((JLabel) ((JPanel) c).getComponent(0)).setBorder(new EmptyBorder(new Insets(0, 0, 0, 0)));

			// With a nonzero mode the matched item ends up styled like any other item: no icon and
			// the normal indent.
			if (test != 0) {
				((JLabel) ((JPanel) c).getComponent(0)).setIcon(null);
				((JLabel) ((JPanel) c).getComponent(0)).setBorder(new EmptyBorder(new Insets(0, owner.indent, 0, 0)));
			}
		} else {
			((JLabel) ((JPanel) c).getComponent(0)).setIcon(null);
			((JLabel) ((JPanel) c).getComponent(0)).setBorder(new EmptyBorder(new Insets(0, owner.indent, 0, 0)));
		}

		return c;
	}
}
