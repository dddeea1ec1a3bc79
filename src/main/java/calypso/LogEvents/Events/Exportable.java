package calypso.LogEvents.Events;

/** A kind of logged event (a marker). */
public interface Exportable {
}
