package calypso;

/**
 * Section that shows the summary of the selected item.
 */
public class SummaryPanel extends ItemPanel {
    public SummaryPanel(Connectable owner) {
        super(owner);
        setLayout(new java.awt.BorderLayout());
        add(view, java.awt.BorderLayout.CENTER);
    }
}
