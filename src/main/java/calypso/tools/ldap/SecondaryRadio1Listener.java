package calypso.tools.ldap;

class SecondaryRadio1Listener implements java.awt.event.ActionListener {
    private final LdapSettingsDialog dialog;

    SecondaryRadio1Listener(LdapSettingsDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(java.awt.event.ActionEvent event) {
        dialog.secondaryPortField.setText(dialog.entryValues.get(6).toString().trim());
    }
}
