package calypso.LogEvents;

/** A receiver or source of logged events (a marker). */
public interface EventSink {
}
