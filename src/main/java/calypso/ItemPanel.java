package calypso;

import javax.swing.JPanel;

/**
 * A section of the right-hand side: shows an item, given by its number or as an object.
 */
public class ItemPanel extends JPanel {
    protected Connectable owner;
    final RecordView view = new RecordView();

    public ItemPanel(Connectable owner) {
        super();
        this.owner = owner;
    }

    /** Sets the data source the section reads from. */
    public void setOwner(Connectable owner) {
        this.owner = owner;
    }

    public void loadItem(int id) {
        view.show(Integer.valueOf(id));
    }

    public void setItem(Object item) {
        view.show(item);
    }
}
