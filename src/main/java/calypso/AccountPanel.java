package calypso;

import calypso.Network.Account;

/**
 * Module that shows an account: its key and what the network account finds for it.
 */
public class AccountPanel extends AbstractFormPanel {
    private final Account network;

    public AccountPanel(Connectable owner, Account network) {
        super(owner);
        this.network = network;
    }
}
