package calypso.Network;

import java.util.Vector;

/**
 * What a window that follows a run of the account is told: each message (or, as the last
 * element, the collected results), the progress, the outcome and the end of the run.
 */
public interface ProgressListener {
    /** One message of the run: its last element is a prefixed text or the results (a Vector). */
    void onItems(Vector items);

    /** The outcome: 0 done, 1 stopped on request, 2 failed. */
    void onResult(Vector results, int code);

    /** The end of the run, after its outcome. */
    void finishProcess(Vector results);

    /** The run could not go on. */
    void showFailure();

    /** One step of the run is done. */
    void advanceProgress();

    /** The run's steps are all done. */
    void completeProgress();
}
