package Network;

/**
 * Marker of a store of records ({@code calypso.Database} implements it).
 */
public interface Store {
}
