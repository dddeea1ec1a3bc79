package calypso;

/**
 * The data source of the records (the {@link Database}).
 */
public interface ServerConnection extends RemoteService {
}
