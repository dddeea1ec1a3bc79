package calypso;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/** Renders JList cells as labels, highlighting the selected one.
 */
class ColorCellRenderer extends JLabel
    implements ListCellRenderer {
  public ColorCellRenderer() {
    setOpaque(true);
    setHorizontalAlignment(LEFT);
    setVerticalAlignment(CENTER);
  }

  /* Sets the colours and text for the given value
   * and returns the label.
   */
  public Component getListCellRendererComponent(
    JList list,
    Object value,
    int index,
    boolean isSelected,
    boolean cellHasFocus) {

    if (isSelected) {
      setBackground(Color.blue);
      setForeground(Color.white);
      if (DebugFlags.active) {
        setBackground(Color.white);
        setForeground(Color.black);
      }
    } else {
      setBackground(Color.white);
      setForeground(Color.black);
    }

    // Set the text.
    setText(value.toString());

    return this;
  }
}
