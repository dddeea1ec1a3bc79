package calypso.tools.ldap;

class HelpButtonListener implements java.awt.event.ActionListener {
    private final LdapSettingsDialog dialog;

    HelpButtonListener(LdapSettingsDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(java.awt.event.ActionEvent event) {
        LdapSettingsDialog.showHelpFor(dialog);
    }
}
