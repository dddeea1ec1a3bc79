package calypso.Network.Protocol;

import java.util.Vector;

/**
 * Asks the host to fetch a task's parts (mode 0 reports progress, 1 does not); the reply lists
 * the parts the host takes on. With the task id alone it asks for the task's part listing.
 */
public class DownloadRequest extends ByteEncoder {
    static final byte KIND = (byte) 0x31;
    static final byte LISTING = (byte) 0x32;
    private Vector fileIds = new Vector();
    private int mode;
    private Vector segments = new Vector();

    public DownloadRequest(long id) {
        super(LISTING, 0, id);
    }

    public DownloadRequest(long id, Vector fileIds, int mode) {
        super(KIND, 0, id);
        this.fileIds = fileIds;
        this.mode = mode;
    }

    public DownloadRequest(byte[] reply) {
        super(reply);
        if (!hasError()) {
            segments = readList();
        }
    }

    protected void writeBody() {
        putByte(mode);
        putList(fileIds);
    }

    public Object getSegmentData() {
        return segments;
    }
}
