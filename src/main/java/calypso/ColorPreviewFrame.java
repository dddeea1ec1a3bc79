package calypso;

import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.JWindow;

/** A small window that shows the chosen foreground colour on the chosen background. */
public class ColorPreviewFrame extends JWindow {
    private final JLabel sample = new JLabel(" ");

    public ColorPreviewFrame() {
        sample.setOpaque(true);
        sample.setHorizontalAlignment(JLabel.CENTER);
        getContentPane().add(sample);
        setSize(160, 40);
    }

    public void setPreviewBackground(Color color) {
        sample.setBackground(color);
    }

    public void setPreviewForeground(Color color) {
        sample.setForeground(color);
        sample.setBorder(javax.swing.BorderFactory.createLineBorder(color, 4));
    }
}
