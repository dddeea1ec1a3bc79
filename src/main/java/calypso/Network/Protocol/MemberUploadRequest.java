package calypso.Network.Protocol;

import java.util.Vector;

import calypso.SyncRecord;

/**
 * Sends the members of one record, with the members the host held before when they are known.
 * The legacy format leaves out the previous members.
 */
public class MemberUploadRequest extends ByteEncoder {
    static final byte KIND = (byte) 0x28;
    private SyncRecord record;
    private Vector previous = new Vector();
    private boolean legacy;

    public MemberUploadRequest(long id, SyncRecord record) {
        super(KIND, 0, id);
        this.record = record;
    }

    public MemberUploadRequest(byte[] reply) {
        super(reply);
    }

    public void useLegacyFormat() {
        legacy = true;
    }

    public void setPreviousMembers(Vector members) {
        previous = members;
    }

    public String getName() {
        return record.getName();
    }

    public String getType() {
        return String.valueOf(record.getType());
    }

    public int getMemberCount() {
        return record.getMembers().size();
    }

    protected void writeBody() {
        putByte(legacy ? 1 : 0);
        putString(record.getName());
        putInt(record.getType());
        putMembers(record.getMembers());
        if (!legacy) {
            putMembers(previous);
        }
    }
}
