package calypso;

import java.util.Vector;

import javax.swing.JFrame;

/**
 * The account dialog that edits a stored account: the selections its settings panel reads.
 */
public class ExtendedSettingsRecord extends BaseDialog {
    Vector groupIds = new Vector(), selectedIds = new Vector(), selectedNames = new Vector(),
            selectedGroups = new Vector(), selectedBlocks = new Vector();

    public ExtendedSettingsRecord(JFrame frame, OwnerWindow owner, boolean modal) {
        super(frame, owner, null, modal);
    }

    public Vector getGroupIds() {
        return groupIds;
    }

    public Vector getSelectedIds() {
        return selectedIds;
    }

    public Vector getSelectedNames() {
        return selectedNames;
    }

    public Vector getSelectedGroups() {
        return selectedGroups;
    }

    public Vector getSelectedBlocks() {
        return selectedBlocks;
    }
}
