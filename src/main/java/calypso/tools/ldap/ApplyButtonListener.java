package calypso.tools.ldap;

class ApplyButtonListener implements java.awt.event.ActionListener {
    private final LdapSettingsDialog dialog;

    ApplyButtonListener(LdapSettingsDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(java.awt.event.ActionEvent event) {
        LdapSettingsDialog.validateForm(dialog);
    }
}
