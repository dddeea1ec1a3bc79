package calypso.tools.ldap;

import calypso.Utilities.Utils;

import java.util.Hashtable;
import java.util.Vector;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.directory.InitialDirContext;
import javax.swing.SwingUtilities;

/**
 * Tries the saved directory settings: binds with the bind name and password to the primary
 * server, else to the secondary one (plain or secure as chosen), then closes the dialog with
 * the outcome. With the directory off (type 1) there is nothing to try.
 * The values: type, primary host, port, security, secondary host, port, security, three
 * addresses, bind name, encoded password, two names, auth mode.
 */
class SubmitTask implements Runnable {
    private final LdapSettingsDialog dialog;
    private final Vector values;

    SubmitTask(LdapSettingsDialog dialog, Vector values) {
        this.dialog = dialog;
        this.values = values;
    }

    public void run() {
        final boolean success = "1".equals(value(0)) || bind(1) || (value(4).length() > 0 && bind(4));
        SwingUtilities.invokeLater(() -> dialog.close(success));
    }

    private String value(int index) {
        return String.valueOf(values.get(index)).trim();
    }

    /** Binds to the server whose host, port and security stand from the given index on. */
    private boolean bind(int index) {
        Hashtable env = new Hashtable();
        env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
        env.put(Context.PROVIDER_URL, ("2".equals(value(index + 2)) ? "ldaps://" : "ldap://")
                + value(index) + ":" + value(index + 1));
        env.put(Context.SECURITY_AUTHENTICATION, "simple");
        env.put(Context.SECURITY_PRINCIPAL, value(10));
        env.put(Context.SECURITY_CREDENTIALS, Utils.decodePassword(value(11)));
        env.put("com.sun.jndi.ldap.connect.timeout", "5000");
        try {
            new InitialDirContext(env).close();
            return true;
        } catch (NamingException e) {
            return false;
        }
    }
}
