package calypso.Network.SoftwareUpgrades;

import calypso.Network.ClientContext;
import calypso.Network.NetworkException;
import calypso.Network.Protocol.ByteEncoder;
import calypso.Network.Protocol.FileRequest;
import calypso.Network.Sockets.SocketClient;

import java.io.InputStream;
import java.net.URL;
import java.util.Vector;

/**
 * Puts a set of files (their URLs) on one destination host, each sent in parts, and reports
 * to the download: 3 with each file's name, then 0 done, 1 cancelled or 2 failed.
 */
public class DownloadTask implements Runnable {
    private final Object context;
    private final SoftwareUpgradeTask2 owner;
    private final long id;
    private final String host;
    private final int port;
    private final Vector urls;

    /** The job: [task name, the URLs, Boolean sequential]. */
    public DownloadTask(Object context, SoftwareUpgradeTask2 owner, long id, String hostPort, Vector job) {
        this.context = context;
        this.owner = owner;
        this.id = id;
        int colon = hostPort.lastIndexOf(':');
        this.host = colon < 0 ? hostPort : hostPort.substring(0, colon);
        this.port = colon < 0 ? 9734 : Integer.parseInt(hostPort.substring(colon + 1));
        this.urls = (Vector) job.get(1);
    }

    public Vector getUrls() {
        return urls;
    }

    public void run() {
        for (int i = 0; i < urls.size(); i++) {
            if (((ClientContext) context).isCancelled()) {
                owner.updateStatus(id, 1, "");
                return;
            }
            String url = urls.get(i).toString();
            try {
                send(url);
                owner.updateStatus(id, 3, url);
            } catch (Exception e) {
                owner.updateStatus(id, 2, url + " " + e.getMessage());
                return;
            }
        }
        owner.updateStatus(id, 0, "");
    }

    private void send(String url) throws Exception {
        byte[] content;
        try (InputStream in = new URL(url).openStream()) {
            content = in.readAllBytes();
        }
        String name = url.substring(url.lastIndexOf('/') + 1);
        int parts = Math.max(1, (content.length + FileRequest.PART_SIZE - 1) / FileRequest.PART_SIZE);
        SocketClient client = new SocketClient();
        client.prepare();
        try {
            for (int index = 0; index < parts; index++) {
                int from = index * FileRequest.PART_SIZE;
                int size = Math.min(FileRequest.PART_SIZE, content.length - from);
                byte[] part = new byte[Math.max(0, size)];
                System.arraycopy(content, from, part, 0, part.length);
                byte[] reply = client.send(0, new FileRequest(id, name, index, parts, part, part.length).toBytes(),
                        60000, host, port);
                if (reply == null || new ByteEncoder(reply).hasError() || !new ByteEncoder(reply).isAccepted()) {
                    throw new NetworkException(url);
                }
            }
        } finally {
            if (client.getSocket() != null) {
                client.getSocket().close();
            }
        }
    }
}
