/*
 * Renders list cells exactly as the default Swing list renderer does, leaving all text, colour and
 * selection styling to the superclass.
 */
package calypso;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

class PlainListCellRenderer
    extends DefaultListCellRenderer
{
    private final BasicSettingsRecord owner;

    PlainListCellRenderer(BasicSettingsRecord owner)
        {
            this.owner = owner;
        }

    public Component
        getListCellRendererComponent(JList list,
                                     Object value,
                                     int index,
                                     boolean isSelected,
                                     boolean cellHasFocus)
        {
            // The superclass sets up this label from the value and selection state and returns
            // itself, so returning this gives the same component.
            super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
            return this;
        }
}
