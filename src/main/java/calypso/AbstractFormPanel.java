package calypso;

import javax.swing.JPanel;

/**
 * A module of the right-hand side: shows a record given by its key or as an object.
 */
public class AbstractFormPanel extends JPanel {
    protected Connectable source;
    final RecordView view = new RecordView();

    public AbstractFormPanel(Connectable source) {
        super();
        this.source = source;
    }

    /** Sets the data source the module reads from. */
    public void bindModel(Connectable model) {
        this.source = model;
    }

    public void setLabel(String key) {
        view.show(key);
    }

    public void setValue(Object value) {
        view.show(value);
    }
}
