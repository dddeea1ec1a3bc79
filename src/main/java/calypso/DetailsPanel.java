package calypso;

/**
 * Module that shows the details of the selected record.
 */
public class DetailsPanel extends AbstractFormPanel {
    public DetailsPanel(Connectable owner) {
        super(owner);
    }
}
