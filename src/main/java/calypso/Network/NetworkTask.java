package calypso.Network;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Vector;

import calypso.Debug;
import calypso.Network.Protocol.ByteEncoder;
import calypso.Network.Protocol.FileRequest;
import calypso.Network.Sockets.SocketClient;

/**
 * The base of the upgrade tasks: the package they work on (its file, the table of contents in
 * its message file, the files of each pass), the log they keep, and the file transfers with a
 * host: a file sent in parts and installed there, or fetched from there and installed.
 */
public abstract class NetworkTask {
    public static final int PORT = 9734;
    static final int TIMEOUT = 60000;
    static volatile boolean cancelled;

    protected ClientContext context;
    protected ClientContext upgradeTask;
    protected Vector logLines = new Vector();
    protected Vector messages = new Vector();
    protected Vector items;
    protected Vector buildList = new Vector();
    protected Object taskName;
    protected File upgradeTarget;
    protected File upgradeSource;
    protected File upgradeOptions;
    protected File packageFile;
    protected File messageFile;
    protected File backupMessageFile;
    protected File firstFile;
    protected File secondFile;
    protected Object segmentData;
    protected byte[] requestData;
    protected String statusText = "";
    protected int priority;

    protected NetworkTask(ClientContext context, Vector items, File file, int priority) {
        this.context = context;
        this.upgradeTask = context;
        this.items = items == null ? new Vector() : items;
        this.priority = priority;
        packageFile = file;
        upgradeTarget = file;
        upgradeSource = file;
        upgradeOptions = file;
        taskName = file == null ? "" : file.getName();
        if (file != null) {
            buildList.add(file);
        }
    }

    /** True once a run was stopped: every task of the run ends at its next check. */
    public static boolean isCancelled() {
        return cancelled;
    }

    public static boolean setupRequest() {
        return cancelled;
    }

    public void stop() {
        cancelled = true;
    }

    // ----- the package on this machine -----

    protected boolean checkPrerequisites() {
        return packageFile != null && packageFile.isFile() && packageFile.canRead();
    }

    protected boolean checkTarget(Object target) {
        return target instanceof File && ((File) target).exists();
    }

    protected boolean checkPreconditions() {
        return items.size() > 0;
    }

    protected boolean checkTask(Object name) {
        return name != null && name.toString().length() > 0;
    }

    protected void prepareDirectory(File directory) {
        directory.mkdirs();
    }

    /** The number of passes: one per build file of the package. */
    protected int findMostRecentBuild(Object builds) {
        return Math.max(1, ((Vector) builds).size());
    }

    protected void notifyListeners(Object file) {
        context.refresh();
    }

    protected void cleanup(Object name) {
        logLines.add(String.valueOf(name));
        context.showLog(logLines);
    }

    protected void discard(File file) {
        if (file != null && file.isFile()) {
            file.delete();
        }
    }

    protected void prepareFile(File file, int index) {
        discard(file);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
    }

    /** The names the message file lists, one a line. */
    private Vector contents() {
        Vector names = new Vector();
        try {
            for (String line : Files.readAllLines(messageFile.toPath())) {
                if (line.trim().length() > 0) {
                    names.add(line.trim());
                }
            }
        } catch (Exception e) {
            Debug.log(true, String.valueOf(e.getMessage()));
        }
        return names;
    }

    private File folder() {
        return packageFile.isDirectory() ? packageFile : packageFile.getAbsoluteFile().getParentFile();
    }

    /** Every file the message file lists is in the package's folder. */
    protected boolean verifyContents(long id, String host) {
        Vector names = contents();
        for (int i = 0; i < names.size(); i++) {
            if (!new File(folder(), names.get(i).toString()).isFile()) {
                return false;
            }
        }
        return names.size() > 0;
    }

    protected boolean verifyFile(String host, File file) {
        return file != null && file.isFile() && file.length() > 0;
    }

    /** The package's folder holds no file the message file does not list (itself aside). */
    protected boolean verifyNoExtraFiles(long id, String host) {
        Vector names = contents();
        File[] files = folder().listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            if (files[i].isFile() && !files[i].equals(messageFile) && !files[i].equals(backupMessageFile)
                    && !names.contains(files[i].getName())) {
                return false;
            }
        }
        return true;
    }

    // ----- transfers with a host -----

    private byte[] exchange(SocketClient client, byte[] request, String host) throws NetworkException {
        return client.send(0, request, TIMEOUT, host, PORT);
    }

    private boolean accepted(byte[] reply) {
        return reply != null && !new ByteEncoder(reply).hasError() && new ByteEncoder(reply).isAccepted();
    }

    /** Sends the file to the host in parts, on one connection. */
    protected boolean sendFile(long id, String host, File file) {
        SocketClient client = new SocketClient();
        try (FileInputStream in = new FileInputStream(file)) {
            client.prepare();
            int parts = (int) Math.max(1, (file.length() + FileRequest.PART_SIZE - 1) / FileRequest.PART_SIZE);
            byte[] buffer = new byte[FileRequest.PART_SIZE];
            for (int index = 0; index < parts; index++) {
                int size = Math.max(0, in.readNBytes(buffer, 0, buffer.length));
                byte[] reply = exchange(client, new FileRequest(id, file.getName(), index, parts, buffer, size)
                        .toBytes(), host);
                if (!accepted(reply) || isCancelled()) {
                    return false;
                }
            }
            return true;
        } catch (IOException | NetworkException e) {
            logLines.add(String.valueOf(e.getMessage()));
            return false;
        } finally {
            close(client);
        }
    }

    /** Asks the host to install the package it holds (second: the second pass). */
    protected boolean requestUpgrade(long id, String host, long packageId, boolean second) {
        return command(new FileRequest(FileRequest.INSTALL, id, packageId, "", second ? 1 : 0), host);
    }

    /** Fetches the file of that name from the host, part by part, into the file. */
    protected boolean downloadFile(long id, String host, File file) {
        SocketClient client = new SocketClient();
        try (FileOutputStream out = new FileOutputStream(file)) {
            client.prepare();
            int parts = 1;
            for (int index = 0; index < parts; index++) {
                byte[] reply = exchange(client,
                        new FileRequest(FileRequest.FETCH, id, 0, file.getName(), index).toBytes(), host);
                FileRequest part = new FileRequest(reply);
                if (reply == null || part.hasError() || isCancelled()) {
                    return false;
                }
                parts = part.getParts();
                out.write(part.getBytes());
            }
            return true;
        } catch (IOException | NetworkException e) {
            logLines.add(String.valueOf(e.getMessage()));
            return false;
        } finally {
            close(client);
        }
    }

    /** Asks the host to install one part it sent. */
    protected boolean installPart(long partId, String host, long id, boolean backup) {
        return command(new FileRequest(FileRequest.INSTALL_PART, id, partId, "", backup ? 1 : 0), host);
    }

    /** Sends one command to the host on a connection of its own; true when the host accepts it. */
    private boolean command(FileRequest request, String host) {
        try {
            return accepted(new SocketClient().send(0, request.toBytes(), TIMEOUT, host, PORT));
        } catch (NetworkException e) {
            logLines.add(String.valueOf(e.getMessage()));
            return false;
        }
    }

    private static void close(SocketClient client) {
        try {
            if (client.getSocket() != null) {
                client.getSocket().close();
            }
        } catch (IOException | NetworkException e) {
            // already gone
        }
    }
}
