/*
 * Marks the KcWindow busy and shows each primary result; secondary results are ignored.
 */
package calypso.tools.connection;

class KcResultListener implements PairHandler {
	private final KcWindow owner;

	KcResultListener(KcWindow window) {
		owner = window;
	}

	@Override
	public void handlePrimary(Object o, Object o1) {
		// Busy is set before showResult, so code it reaches already sees the window as busy.
		owner.busy = true;
		owner.showResult(o, o1);
	}

	@Override
	public void handleSecondary(Object o, Object o1) {}
}
