package calypso.tools.ldap;

class FieldDocumentListener implements javax.swing.event.DocumentListener {
    private final LdapSettingsDialog dialog;
    private final int mode;

    FieldDocumentListener(LdapSettingsDialog dialog, int mode) {
        this.dialog = dialog;
        this.mode = mode;
    }

    public void insertUpdate(javax.swing.event.DocumentEvent event) {
        dialog.updateTabs(mode);
    }

    public void removeUpdate(javax.swing.event.DocumentEvent event) {
        dialog.updateTabs(mode);
    }

    public void changedUpdate(javax.swing.event.DocumentEvent event) {
        dialog.updateTabs(mode);
    }
}
