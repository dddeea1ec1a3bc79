package calypso.Network.Dialogs;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;

class ItemCellRenderer implements ListCellRenderer {
  private final UpgradeDialog owner;

  ItemCellRenderer(UpgradeDialog owner) {
    this.owner = owner;
  }

  // Each list value is a panel; its colours and those of its first child
  // are set according to the selection state.
  public Component getListCellRendererComponent(
          JList list,
          Object value, // value to display
          int index, // cell index
          boolean isSelected, // is the cell selected
          boolean cellHasFocus) // the list and the cell have the focus
  {
    Component component = ((Component) value);
    if (isSelected) {
      Component c = ((JPanel) component).getComponent(0);
      c.setForeground(Color.white);
      component.setBackground(list.getSelectionBackground());
      if (DialogFlags.debugFlag==0) return component;
    }
    Component c = ((JPanel) component).getComponent(0);
    c.setForeground(Color.black);
    component.setBackground(list.getBackground());
    return component;
  }

}
