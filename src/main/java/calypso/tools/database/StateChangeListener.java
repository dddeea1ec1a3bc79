/*
 * StateListener adapter that forwards each state flag and text, together with its bound panel, to
 * DatabasePanel.onStateChanged.
 */
package calypso.tools.database;

class StateChangeListener implements StateListener {
    private final DatabasePanel panel;

    StateChangeListener(DatabasePanel panel) {
        this.panel = panel;
    }

    public void stateChanged(boolean state, String text) {
        DatabasePanel.onStateChanged(panel, state, text);
    }
}
