package calypso.tools.multimedia;

import calypso.CalypsoException;
import calypso.ServerConnection;

import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * The three media options of one account, kept in the table media_options: set, then saved
 * in one transaction that is committed, or rolled back when the store fails.
 */
public class OptionsPanel extends JPanel {
    private final String accountId;
    private final ServerConnection server;
    final JCheckBox firstCheck = new JCheckBox();
    final JCheckBox secondCheck = new JCheckBox();
    final JCheckBox thirdCheck = new JCheckBox();
    private final boolean[] stored = new boolean[3];

    public OptionsPanel(String accountId, ServerConnection server) {
        this.accountId = accountId.trim();
        this.server = server;
        firstCheck.addActionListener(new NoOpListenerB(this));
        secondCheck.addActionListener(new NoOpListenerC(this));
        thirdCheck.addActionListener(new NoOpListenerD(this));
        add(firstCheck);
        add(secondCheck);
        add(thirdCheck);
        load();
    }

    private void load() {
        Vector columns = new Vector(3);
        columns.add("FIRST_OPTION");
        columns.add("SECOND_OPTION");
        columns.add("THIRD_OPTION");
        try {
            Vector rows = server.queryRowsWithParams("SELECT FIRST_OPTION, SECOND_OPTION, THIRD_OPTION"
                    + " FROM MEDIA_OPTIONS WHERE ACCOUNT_ID = ?", new Object[] {accountId}, columns);
            if (rows.size() == 1) {
                for (int i = 0; i < 3; i++) {
                    stored[i] = "1".equals(((Vector) rows.get(0)).get(i));
                }
            }
        } catch (CalypsoException e) {
            // no stored options: all off
        }
        setChecks(stored[0], stored[1], stored[2]);
    }

    public void setChecks(boolean first, boolean second, boolean third) {
        firstCheck.setSelected(first);
        secondCheck.setSelected(second);
        thirdCheck.setSelected(third);
    }

    public boolean hasChanges() {
        return firstCheck.isSelected() != stored[0] || secondCheck.isSelected() != stored[1]
                || thirdCheck.isSelected() != stored[2];
    }

    /** Stores the three options; true when they were committed. */
    public boolean saveChanges() {
        boolean[] chosen = {firstCheck.isSelected(), secondCheck.isSelected(), thirdCheck.isSelected()};
        boolean success = false;
        try {
            server.setAutoCommit(false);
            success = server.execute("MERGE INTO MEDIA_OPTIONS (ACCOUNT_ID, FIRST_OPTION, SECOND_OPTION,"
                    + " THIRD_OPTION) KEY (ACCOUNT_ID) VALUES (?, ?, ?, ?)", new Object[] {accountId,
                    chosen[0] ? 1 : 0, chosen[1] ? 1 : 0, chosen[2] ? 1 : 0});
            if (success) {
                server.commit();
                System.arraycopy(chosen, 0, stored, 0, 3);
            }
        } catch (CalypsoException e) {
            success = false;
        }
        try {
            if (!success) {
                server.rollback();
            }
        } catch (CalypsoException e) {
            // nothing more can be undone; the options stay unsaved
        }
        try {
            server.setAutoCommit(true);
        } catch (CalypsoException e) {
            success = false;
        }
        return success;
    }
}
