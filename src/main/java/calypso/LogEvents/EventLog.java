package calypso.LogEvents;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Vector;

import calypso.CalypsoException;
import calypso.RemoteService;
import calypso.LogEvents.Events.BinaryEvent;

/**
 * The program's event logs. {@link #open} gives the binary event log file, to which events
 * are appended as records of (time, kind, text, data). An EventLog on a data source lists the
 * events of the events table and, when asked, those of the binary event log file.
 */
public class EventLog extends EventLoader {
    /** The binary event log file last opened (the default one until then). */
    private static File current;

    public EventLog() {
    }

    public EventLog(RemoteService source) {
        super(source);
    }

    public EventLog(RemoteService source, boolean withLog) {
        super(source);
        this.withLog = withLog;
    }

    public EventLog(RemoteService source, boolean withLog, String from, String to) {
        super(source, from, to);
        this.withLog = withLog;
    }

    public EventLog(RemoteService source, String pattern) {
        super(source, pattern, "", "");
    }

    public EventLog(RemoteService source, String from, String to) {
        super(source, from, to);
    }

    public EventLog(RemoteService source, String pattern, String from, String to) {
        super(source, pattern, from, to);
    }

    public Vector getColumnNames() {
        return queryNames();
    }

    public Vector listNames() {
        return queryNames();
    }

    public Vector load() throws CalypsoException {
        return queryEvents();
    }

    public Vector readEvents(boolean withLog) throws CalypsoException {
        return read(withLog);
    }

    /** The events of the binary event log file whose time lies between the limits ("" for none). */
    static synchronized Vector readLog(String from, String to) {
        Vector events = new Vector();
        File file = current != null ? current : logFile(null, null);
        if (!file.exists()) {
            return events;
        }
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            while (true) {
                long time = in.readLong();
                byte kind = in.readByte();
                String text = in.readUTF();
                byte[] data = new byte[in.readInt()];
                in.readFully(data);
                BinaryEvent event = new BinaryEvent(text, kind, data, time);
                String stamp = (String) event.getRecord().get(0);
                if ((from.isEmpty() || stamp.compareTo(from) >= 0) && (to.isEmpty() || stamp.compareTo(to) <= 0)) {
                    events.add(event);
                }
            }
        } catch (EOFException end) {
            // all read
        } catch (IOException e) {
            System.err.println(e.getMessage());
        }
        return events;
    }

    /** The binary event log file: the named file in the named folder, else calypso-events.log in the user's home. */
    public static File logFile(String name, String folder) {
        File dir = new File(folder == null || folder.length() == 0 ? System.getProperty("user.home") : folder);
        return new File(dir, name == null || name.length() == 0 ? "calypso-events.log" : name);
    }

    public static synchronized Writer open(String name, String folder) throws IOException {
        File file = logFile(name, folder);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        current = file;
        return new Writer(file);
    }

    /** Appends events to one binary event log file. */
    public static class Writer {
        private final File file;

        Writer(File file) {
            this.file = file;
        }

        public void write(BinaryEvent event) throws IOException {
            synchronized (EventLog.class) {
                try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file, true))) {
                    out.writeLong(event.getTime());
                    out.writeByte(event.getKind());
                    out.writeUTF(event.getText());
                    out.writeInt(event.getData().length);
                    out.write(event.getData());
                }
            }
        }
    }
}
