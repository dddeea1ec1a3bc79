package calypso.Network.Protocol;

import calypso.DataException;

/**
 * Asks the host for the content it keeps under a key.
 */
public class DataRequest extends ByteEncoder {
    static final byte KIND = (byte) 0x35;
    private String key;
    private String content = "";

    public DataRequest(long id, String key) {
        super(KIND, 0, id);
        this.key = key;
    }

    public DataRequest(byte[] reply) {
        super(reply);
        if (!hasError()) {
            content = readString();
        }
    }

    protected void writeBody() {
        putString(key);
    }

    public String getContent() throws DataException {
        if (hasError()) {
            throw new DataException(String.valueOf(getId()));
        }
        return content;
    }
}
