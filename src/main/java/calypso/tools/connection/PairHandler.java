package calypso.tools.connection;

/**
 * Receives the results of a job: a primary result per item and a secondary (count) result.
 */
interface PairHandler {
    void handlePrimary(Object item, Object result);

    void handleSecondary(Object item, Object result);
}
