package calypso.LogEvents;

import java.util.Arrays;
import java.util.Vector;

import calypso.CalypsoException;
import calypso.RemoteService;
import calypso.LogEvents.Events.ReportEvent;

/**
 * Reads the events of the events table, all of them or those whose texts match a pattern
 * (SQL LIKE) and whose time lies between two limits ("yyyy-MM-dd[ HH:mm:ss]", "" for none),
 * and gives the column names of the event views.
 */
public class EventLoader {
    static final Vector COLUMNS = new Vector(Arrays.asList("kind", "sender", "event_time",
            "record_id", "first_text", "second_text", "amount", "third_text"));

    protected RemoteService source;
    protected String pattern = "";
    protected String from = "";
    protected String to = "";
    /** Whether the events of the binary event log are listed too. */
    protected boolean withLog;

    public EventLoader() {
    }

    public EventLoader(RemoteService source) {
        this.source = source;
    }

    public EventLoader(RemoteService source, String from, String to) {
        this(source, "", from, to);
    }

    protected EventLoader(RemoteService source, String pattern, String from, String to) {
        this.source = source;
        this.pattern = pattern == null ? "" : pattern;
        this.from = from == null ? "" : from.trim();
        this.to = to == null ? "" : to.trim();
    }

    public Vector queryNames() {
        return new ReportEvent().getColumns();
    }

    public Vector getNames() {
        return queryNames();
    }

    public Vector getEventNames() {
        return queryNames();
    }

    public Vector loadNames() {
        return queryNames();
    }

    public Vector queryEvents() throws CalypsoException {
        return read(withLog);
    }

    public Vector queryEventRows() throws CalypsoException {
        return queryEvents();
    }

    public Vector getRecords() throws CalypsoException {
        return queryEvents();
    }

    public Vector getEvents() throws CalypsoException {
        return queryEvents();
    }

    public Vector loadEvents() throws CalypsoException {
        return queryEvents();
    }

    /** The table's events in the order they were sent, then those of the binary log if asked. */
    protected Vector read(boolean log) throws CalypsoException {
        StringBuilder sql = new StringBuilder("SELECT kind, sender, event_time, record_id, first_text,"
                + " second_text, amount, third_text FROM calypso_event WHERE 1 = 1");
        Vector params = new Vector();
        if (pattern.length() > 0) {
            sql.append(" AND (sender LIKE ? OR first_text LIKE ? OR second_text LIKE ? OR third_text LIKE ?)");
            params.addAll(Arrays.asList(pattern, pattern, pattern, pattern));
        }
        if (from.length() > 0) {
            sql.append(" AND event_time >= CAST(? AS TIMESTAMP)");
            params.add(from);
        }
        if (to.length() > 0) {
            sql.append(" AND event_time <= CAST(? AS TIMESTAMP)");
            params.add(to);
        }
        Vector events = new Vector();
        for (Object row : source.queryRowsWithParams(sql + " ORDER BY event_id", params.toArray(), COLUMNS)) {
            Vector fields = (Vector) row;
            String time = String.valueOf(fields.get(2));
            fields.set(2, time.length() > 19 ? time.substring(0, 19) : time);
            events.add(new ReportEvent((String) fields.get(1), fields, (String) fields.get(0)));
        }
        if (log && pattern.length() == 0) {
            events.addAll(EventLog.readLog(from, to));
        }
        return events;
    }
}
