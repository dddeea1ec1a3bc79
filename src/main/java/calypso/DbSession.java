package calypso;

/**
 * The data source of the tree's records (the {@link Database}).
 */
public interface DbSession extends ServerConnection {
}
