package calypso.LogEvents;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import calypso.LogEvents.Events.BinaryEvent;

/**
 * The program's event logs. {@link #open} gives the binary event log file, to which events
 * are appended as records of (time, kind, text, data).
 */
public class EventLog {
    /** The binary event log file: the named file in the named folder, else calypso-events.log in the user's home. */
    public static File logFile(String name, String folder) {
        File dir = new File(folder == null || folder.length() == 0 ? System.getProperty("user.home") : folder);
        return new File(dir, name == null || name.length() == 0 ? "calypso-events.log" : name);
    }

    public static Writer open(String name, String folder) throws IOException {
        File file = logFile(name, folder);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        return new Writer(file);
    }

    /** Appends events to one binary event log file. */
    public static class Writer {
        private final File file;

        Writer(File file) {
            this.file = file;
        }

        public synchronized void write(BinaryEvent event) throws IOException {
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
