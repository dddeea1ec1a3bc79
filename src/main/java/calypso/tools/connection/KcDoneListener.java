/*
 * Calls KcWindow.finish when the callback fires.
 */
package calypso.tools.connection;

class KcDoneListener implements calypso.Utilities.Callback {
	private final KcWindow owner;

	KcDoneListener(KcWindow window) {
		owner = window;
	}

	@Override
	public void execute() {
		KcWindow.finish(owner);
	}
}
