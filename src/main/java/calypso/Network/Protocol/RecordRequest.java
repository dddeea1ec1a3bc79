package calypso.Network.Protocol;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import calypso.PageInfo;

/**
 * Asks the host whether it holds a page for an owner (request kind 48). The request: the
 * kind byte, the server id (8 bytes), then the page's key, name and owner, each a
 * two-byte length and its UTF-8 bytes. The reply: a status byte, 0 when the host holds it.
 */
public class RecordRequest {
    public static final int KIND = 48;
    private long serverId;
    private PageInfo page;
    private int status = -1;

    public RecordRequest(long serverId, PageInfo page) {
        this.serverId = serverId;
        this.page = page;
    }

    public RecordRequest(byte[] reply) {
        if (reply != null && reply.length > 0) {
            status = reply[0];
        }
    }

    public byte[] toBytes() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (DataOutputStream out = new DataOutputStream(bytes)) {
            out.writeByte(KIND);
            out.writeLong(serverId);
            out.writeUTF(page.getKey());
            out.writeUTF(page.getName());
            out.writeUTF(page.getOwner());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    public boolean isError() {
        return status != 0;
    }
}
