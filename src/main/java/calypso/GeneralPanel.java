package calypso;

/**
 * Module that shows the general data of the selected record.
 */
public class GeneralPanel extends AbstractFormPanel {
    public GeneralPanel(Connectable owner) {
        super(owner);
        setLayout(new java.awt.BorderLayout());
        add(view, java.awt.BorderLayout.CENTER);
    }
}
