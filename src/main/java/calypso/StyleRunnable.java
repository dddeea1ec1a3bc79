/*
 * Runnable that styles a MainFrame's components when run: white backgrounds for the scroll pane
 * and its viewport, the frame's buttonLayout on the button panel, and spacing, a border and text
 * placement on the icon and caption labels.
 */
package calypso;

import java.awt.Color;

import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;

class StyleRunnable implements Runnable
{
    private final MainFrame target;

    StyleRunnable( MainFrame target )
    {
        this.target = target;
    }

    public void run()
    {
        target.scrollPane.setBackground(new Color(255, 255, 255));
        target.scrollPane.getViewport().setBackground(new Color(255, 255, 255));

        target.buttonPanel.setLayout(target.buttonLayout);
        target.iconLabel.setIconTextGap(10);
        // Bevel type 1 is BevelBorder.LOWERED, so the icon label looks sunken.
        target.iconLabel.setBorder(new BevelBorder(1));

        target.captionLabel.setIconTextGap(10);
        target.captionLabel.setHorizontalTextPosition(SwingConstants.LEFT);
        // The text sits left of the icon, while the label's contents align to its trailing edge.
        target.captionLabel.setHorizontalAlignment(SwingConstants.TRAILING);
    }
}
