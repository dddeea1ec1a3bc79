package calypso.tools.ldap;

class SearchRadio1Listener implements java.awt.event.ActionListener {
    private final LdapSettingsDialog dialog;

    SearchRadio1Listener(LdapSettingsDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(java.awt.event.ActionEvent event) {
        dialog.searchPortField.setText(dialog.entryValues.get(2).toString().trim());
    }
}
