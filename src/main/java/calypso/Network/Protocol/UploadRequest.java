package calypso.Network.Protocol;

import java.util.Vector;

import calypso.SyncRecord;

/**
 * Sends changed items of a profile: name, type and value of each. The legacy format leaves out
 * the types.
 */
public class UploadRequest extends ByteEncoder {
    static final byte KIND = (byte) 0x27;
    private Vector items = new Vector();
    private boolean legacy;

    public UploadRequest(long id, Vector items) {
        super(KIND, 0, id);
        this.items = items;
    }

    public UploadRequest(byte[] reply) {
        super(reply);
    }

    public void useLegacyFormat() {
        legacy = true;
    }

    protected void writeBody() {
        putByte(legacy ? 1 : 0);
        putInt(items.size());
        for (int i = 0; i < items.size(); i++) {
            SyncRecord item = (SyncRecord) items.get(i);
            putString(item.getName());
            if (!legacy) {
                putInt(item.getType());
            }
            putString(item.getValue());
        }
    }
}
