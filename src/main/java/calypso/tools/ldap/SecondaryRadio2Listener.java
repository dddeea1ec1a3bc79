package calypso.tools.ldap;

class SecondaryRadio2Listener implements java.awt.event.ActionListener {
    private final LdapSettingsDialog dialog;

    SecondaryRadio2Listener(LdapSettingsDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(java.awt.event.ActionEvent event) {
        dialog.secondaryPortField.setText(dialog.entryValues.get(7).toString().trim());
    }
}
