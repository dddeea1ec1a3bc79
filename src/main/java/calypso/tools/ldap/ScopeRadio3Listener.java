package calypso.tools.ldap;

class ScopeRadio3Listener implements java.awt.event.ActionListener {
    private final LdapSettingsDialog dialog;

    ScopeRadio3Listener(LdapSettingsDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(java.awt.event.ActionEvent event) {
        LdapSettingsDialog.setTabsEnabledFor(dialog, true);
    }
}
