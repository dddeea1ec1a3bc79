package calypso;

/**
 * Module that shows the details of the selected record.
 */
public class DetailsPanel extends AbstractFormPanel {
    public DetailsPanel(Connectable owner) {
        super(owner);
        setLayout(new java.awt.BorderLayout());
        add(view, java.awt.BorderLayout.CENTER);
    }
}
