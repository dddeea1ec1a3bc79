package calypso.tools.ldap;

class SearchRadio2Listener implements java.awt.event.ActionListener {
    private final LdapSettingsDialog dialog;

    SearchRadio2Listener(LdapSettingsDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(java.awt.event.ActionEvent event) {
        dialog.searchPortField.setText(dialog.entryValues.get(3).toString().trim());
    }
}
