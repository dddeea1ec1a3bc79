package calypso.tools.ldap;

class ScopeRadio4Listener implements java.awt.event.ActionListener {
    private final LdapSettingsDialog dialog;

    ScopeRadio4Listener(LdapSettingsDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(java.awt.event.ActionEvent event) {
        LdapSettingsDialog.setTabsEnabledFor(dialog, true);
    }
}
