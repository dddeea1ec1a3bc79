package calypso;

/**
 * The data source handed to the panels (the {@link Database}); the tree's records
 * persist through it as a {@link DbSession}.
 */
public interface Connectable extends DbSession {
}
