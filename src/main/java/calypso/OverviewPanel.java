package calypso;

/**
 * Section that shows the overview of the selected item.
 */
public class OverviewPanel extends ItemPanel {
    public OverviewPanel(Connectable owner) {
        super(owner);
        setLayout(new java.awt.BorderLayout());
        add(view, java.awt.BorderLayout.CENTER);
    }
}
