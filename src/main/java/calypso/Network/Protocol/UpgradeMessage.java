package calypso.Network.Protocol;

/**
 * Asks the host to install the upgrade it holds; the reply carries the host's status text.
 */
public class UpgradeMessage extends ByteEncoder {
    static final byte KIND = (byte) 0x3E;
    private long upgradeId;
    private String status = "";

    public UpgradeMessage(long id, long upgradeId) {
        super(KIND, 0, id);
        this.upgradeId = upgradeId;
    }

    public UpgradeMessage(byte[] reply) {
        super(reply);
        if (!hasError()) {
            status = readString();
        }
    }

    protected void writeBody() {
        putLong(upgradeId);
    }

    public String getStatus() {
        return status;
    }
}
