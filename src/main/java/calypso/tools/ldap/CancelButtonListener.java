package calypso.tools.ldap;

class CancelButtonListener implements java.awt.event.ActionListener {
    private final LdapSettingsDialog dialog;

    CancelButtonListener(LdapSettingsDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(java.awt.event.ActionEvent event) {
        dialog.dispose();
    }
}
