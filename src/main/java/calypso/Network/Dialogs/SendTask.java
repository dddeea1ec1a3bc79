/*
 * Runnable that sends one request through a new SocketClient, using the kind, payload, timeout and
 * host given to its constructor, and hands the reply to the owning RecordDialog. A
 * NetworkException is swallowed and printed to stderr only when AppConfig reports debug mode. The
 * finally block always sets the owner's response flag to true, after success and failure alike.
 * Other runtime exceptions still pass through finally, so the flag is set before they propagate
 * out of run.
 */
package calypso.Network.Dialogs;

import calypso.AppConfig;
import calypso.Network.NetworkException;
import calypso.Network.Sockets.SocketClient;

class SendTask implements Runnable {
    private byte[] data = null;
    private final RecordDialog owner;
    private int kind = 0;
    private int timeout = 6000;
    private String host = "";
    private static String[] strings;

    static {
        // Two message parts, built once at class load, that frame the host and error text in the
        // debug output.
        String[] xorStrings = new String[2];
        xorStrings[0] = xorDecode("".toCharArray());
        xorStrings[1] = xorDecode("".toCharArray());
        strings = xorStrings;
    }

    public SendTask(RecordDialog owner, int kind, byte[] data, int timeout, String host) {
        this.owner = owner;
        this.data = data;
        this.kind = kind;
        this.timeout = timeout;
        this.host = host;
    }

    public void run() {
        try {
            // storeResponse runs only when sendRequest returns normally, so after a
            // NetworkException no response is stored.
            RecordDialog.storeResponse(this.owner, new SocketClient().sendRequest(this.kind, this.data, this.timeout, this.host, 9734));
        } catch (NetworkException ne) {
            if (AppConfig.isDebug()) {
                System.err.println(new StringBuffer().append(strings[1]).append(this.host).append(strings[0]).append(ne.getMessage()).toString());
            }
        } finally {
            RecordDialog.setResponseFlag(this.owner, true);
        }
    }

    // Decodes a string obfuscated with a repeating five-value XOR key.
    private static String xorDecode(char[] buffer) {
        int count = buffer.length;
        int i = 0;
        while (i < count) {
            buffer[i] = (char)(buffer[i] ^ new char[]{56, 62, 62, 123, 34}[i % 5]);
            i++;
        }
        return new String(buffer).intern();
    }
}
