package calypso;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Vector;

/**
 * The hosts' TCP servers as seen from here.
 */
public class TcpServer {
    static final int TIMEOUT = 5000;

    /**
     * Connects to the server of each pending host row (its address in column 1) on the port the
     * context gives; the rows it cannot reach are the result. With all false it stops at the first.
     */
    public static class TcpServerTask {
        private final Vector pending;
        private final int port;
        private final boolean all;

        public TcpServerTask(Vector pending, Object context, boolean all) {
            this.pending = pending;
            this.port = ((Number) context).intValue();
            this.all = all;
        }

        public Object execute() {
            Vector failed = new Vector();
            for (Object item : pending) {
                Vector row = (Vector) item;
                try (Socket socket = new Socket()) {
                    socket.connect(new InetSocketAddress(String.valueOf(row.get(1)), port), TIMEOUT);
                } catch (IOException e) {
                    failed.add(row);
                    if (!all) {
                        break;
                    }
                }
            }
            return failed;
        }
    }
}
