package calypso.LogEvents.Events;

import java.util.Vector;

/** A row of the event views: its column headers and its values. */
public interface EventRecord {
    Vector getColumns();

    Vector getRecord();

    default Vector getFields() {
        return getRecord();
    }

    default Vector getValues() {
        return getRecord();
    }
}
