package calypso.Network.Sockets;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

import calypso.Network.NetworkException;

/**
 * The TCP client of the host protocol. A request goes out as the bytes its packet class
 * encoded; the reply is one frame: bytes 0-1 give the length of what follows byte 2. A socket
 * handed in with {@link #setSocket} is used again while it stays connected, so one connection
 * can carry many exchanges; otherwise each send opens its own and closes it afterwards.
 * An empty host is this machine.
 */
public class SocketClient {
    private Socket socket;
    private boolean keep;

    public void setSocket(Socket socket) throws NetworkException {
        this.socket = socket;
    }

    public Socket getSocket() throws NetworkException {
        return socket;
    }

    /** Keeps the connection open after each exchange, for the caller to use again. */
    public void prepare() {
        keep = true;
    }

    public void open() throws NetworkException {
        prepare();
    }

    /** Drops a handed-in socket that is no longer usable, so that the next send opens a new one. */
    public void connect() throws NetworkException {
        if (socket != null && (socket.isClosed() || !socket.isConnected() || socket.isInputShutdown())) {
            socket = null;
        }
    }

    /**
     * Sends one request of the given kind to host:port and reads its reply.
     *
     * @return the reply, or null when the host closed the connection without one
     */
    public byte[] send(int kind, byte[] request, int timeout, String host, int port) throws NetworkException {
        try {
            if (socket == null) {
                socket = new Socket();
                socket.connect(new InetSocketAddress(host == null ? "" : host.trim(), port), timeout);
            }
            socket.setSoTimeout(timeout);
            OutputStream out = socket.getOutputStream();
            out.write(request);
            out.flush();
            byte[] reply = readReply(new DataInputStream(socket.getInputStream()));
            if (reply == null) {
                close();
            }
            return reply;
        } catch (IOException e) {
            close();
            throw new NetworkException(host + ":" + port + " " + kind + " " + e.getMessage());
        } finally {
            if (!keep) {
                close();
            }
        }
    }

    public byte[] sendAndReceive(int kind, byte[] request, int timeout, String host, int port)
            throws NetworkException {
        return send(kind, request, timeout, host, port);
    }

    public byte[] sendRequest(int kind, byte[] request, int timeout, String host, int port)
            throws NetworkException {
        return send(kind, request, timeout, host, port);
    }

    private static byte[] readReply(DataInputStream in) throws IOException {
        byte[] head = new byte[3];
        try {
            in.readFully(head);
        } catch (EOFException e) {
            return null;
        }
        int rest = ((head[0] & 0xff) << 8) | (head[1] & 0xff);
        byte[] reply = new byte[3 + rest];
        System.arraycopy(head, 0, reply, 0, 3);
        in.readFully(reply, 3, rest);
        return reply;
    }

    private void close() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                // already gone
            }
            socket = null;
        }
    }
}
