package calypso.Network;

/**
 * Fetches a host's status for the account dialog; the dialog keeps one and fetches through
 * its own runnable.
 */
public class StatusFetcher {
}
