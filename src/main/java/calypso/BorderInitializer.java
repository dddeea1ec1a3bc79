/*
 * Styles the MainFrame status bar when run: a lowered bevel around statusPanel, a leading-aligned
 * FlowLayout with no gaps, and empty borders that indent each label by 5 pixels and add 10 pixels
 * after the section and detail labels.
 */
package calypso;

import java.awt.FlowLayout;

import javax.swing.border.BevelBorder;
import javax.swing.border.EmptyBorder;

class BorderInitializer implements Runnable {
    private final MainFrame frame;

    BorderInitializer(MainFrame mainframe) {
        this.frame = mainframe;
    }

    public void run() {
        this.frame.statusPanel.setBorder(new BevelBorder(1));
        this.frame.statusPanel.setLayout(new FlowLayout(3, 0, 0));
        this.frame.statusLabel.setBorder(new EmptyBorder(0, 5, 0, 0));
        this.frame.sectionLabel.setBorder(new EmptyBorder(0, 5, 0, 10));
        this.frame.detailLabel.setBorder(new EmptyBorder(0, 5, 0, 10));
        this.frame.hintLabel.setBorder(new EmptyBorder(0, 5, 0, 0));
    }
}
