package calypso;

import calypso.Network.Account;

/**
 * Module that shows an account: its key and what the network account finds for it.
 */
public class AccountPanel extends AbstractFormPanel {
    private final Account network;

    public AccountPanel(Connectable owner, Account network) {
        super(owner);
        setLayout(new java.awt.BorderLayout());
        add(view, java.awt.BorderLayout.CENTER);
        this.network = network;
    }

    /** Shows the key and the account that the network account finds for it. */
    public void setLabel(String key) {
        java.util.Vector row = new java.util.Vector();
        row.add(key);
        row.add(network.lookup(key));
        java.util.Vector rows = new java.util.Vector();
        rows.add(row);
        view.show(rows);
    }
}
