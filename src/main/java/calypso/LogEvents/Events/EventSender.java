package calypso.LogEvents.Events;

import java.nio.ByteBuffer;
import java.sql.Timestamp;
import java.util.Arrays;

import calypso.CalypsoException;
import calypso.Database;

/**
 * Sends a 127-byte event record (see {@link calypso.LogEvents.EventBuilder}) to the events
 * table of the program's database, from which the event views read it back.
 */
public class EventSender {
    static final String INSERT = "INSERT INTO calypso_event (event_time, kind, sender, record_id,"
            + " first_text, second_text, amount, third_text) VALUES (?, ?, ?, ?, ?, ?, ?, ?)";

    private final byte[] record;

    public EventSender(byte[] record) {
        this.record = Arrays.copyOf(record, 127);
    }

    /** Stores the event, at once when wait is true, else on a thread of its own. */
    public void send(boolean wait) {
        if (wait) {
            store();
        } else {
            new Thread(this::store).start();
        }
    }

    private void store() {
        ByteBuffer data = ByteBuffer.wrap(record);
        Object[] values = {new Timestamp(System.currentTimeMillis()), record[20],
                System.getProperty("user.name", ""), data.getLong(21), text(29), text(59),
                data.getLong(89), text(97)};
        try {
            Database db = new Database();
            try {
                db.execute(INSERT, values);
            } finally {
                db.close();
            }
        } catch (CalypsoException | RuntimeException e) {
            System.err.println(e.getMessage());
        }
    }

    private String text(int offset) {
        return LogEvent.formatText(Arrays.copyOfRange(record, offset, offset + 30));
    }
}
