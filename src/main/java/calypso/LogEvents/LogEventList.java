package calypso.LogEvents;

import java.util.Vector;

import calypso.CalypsoException;
import calypso.RemoteService;

/** The events of the events table by text pattern and time range (see {@link EventLoader}). */
public class LogEventList extends EventLoader {
    public LogEventList() {
    }

    public LogEventList(RemoteService source) {
        super(source);
    }

    public LogEventList(RemoteService source, String pattern) {
        super(source, pattern, "", "");
    }

    public LogEventList(RemoteService source, String from, String to) {
        super(source, from, to);
    }

    public LogEventList(RemoteService source, String from, String to, String pattern) {
        super(source, pattern, from, to);
    }

    public Vector listNames() {
        return queryNames();
    }

    /** The events, with those of the binary event log when withLog is true. */
    public Vector collect(boolean withLog) throws CalypsoException {
        return read(withLog);
    }
}
