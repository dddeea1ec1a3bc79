package calypso.tools.ldap;

class ScopeRadio1Listener implements java.awt.event.ActionListener {
    private final LdapSettingsDialog dialog;

    ScopeRadio1Listener(LdapSettingsDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(java.awt.event.ActionEvent event) {
        LdapSettingsDialog.setTabsEnabledFor(dialog, false);
    }
}
