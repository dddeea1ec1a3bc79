package calypso.LogEvents;

/** An event that formats itself into the columns of the event views (a marker). */
public interface EventFormatter {
}
