package calypso.tools.ldap;

class DialogWindowListener extends java.awt.event.WindowAdapter {
    private final LdapSettingsDialog dialog;

    DialogWindowListener(LdapSettingsDialog dialog) {
        this.dialog = dialog;
    }

    public void windowClosing(java.awt.event.WindowEvent event) {
        dialog.dispose();
    }
}
