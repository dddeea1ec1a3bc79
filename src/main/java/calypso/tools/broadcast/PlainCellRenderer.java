/*
 * Restyles list items that are JPanels with a JLabel as their first child, using selection colors
 * unless BroadcastWindow.mode is nonzero, and always gives the label a fixed one-pixel left inset
 * with no icon handling. Each render also raises the shared mode while BaseDialog.counter is
 * nonzero.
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

class PlainCellRenderer implements ListCellRenderer {
	private final BroadcastWindow owner;

	PlainCellRenderer(BroadcastWindow broadcastWindow) {
		owner = broadcastWindow;
	}

	@Override
	public Component getListCellRendererComponent(JList jList, Object object, int i, boolean selected, boolean b1) {
		final int test = BroadcastWindow.mode;
		final Component c = (Component) object;

		if (selected) {
			((JPanel) c).getComponent(0).setForeground(Color.white);
			c.setBackground(jList.getSelectionBackground());

			// A nonzero mode makes selected items look unselected, as in ItemCellRenderer.
			if (test != 0) {
				((JPanel) c).getComponent(0).setForeground(Color.black);
				c.setBackground(jList.getBackground());
			}
		} else {
			((JPanel) c).getComponent(0).setForeground(Color.black);
			c.setBackground(jList.getBackground());
		}

		((JLabel) ((JPanel) c).getComponent(0)).setBorder(new EmptyBorder(new Insets(0, 1, 0, 0)));

		// Once counter is nonzero, every later render of any cell increases mode again, so mode
		// keeps growing and stays nonzero.
		if (BaseDialog.counter != 0) {
			++BroadcastWindow.mode;
		}

		return c;
	}
}
