/*
 * Declares three no-argument, no-result operations: start, refresh and close.
 */
package calypso;

public interface PanelActions {

    void start();
    void refresh();
    void close();
}
