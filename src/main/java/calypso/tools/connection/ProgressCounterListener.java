/*
 * Collects secondary results into the ProgressCounter's buffer and counts them, interrupting the
 * worker once the count reaches the number of items; primary results are ignored.
 */
package calypso.tools.connection;

class ProgressCounterListener implements PairHandler {
	private final ProgressCounter owner;

	ProgressCounterListener(ProgressCounter progressCounter) {
		owner = progressCounter;
	}

	@Override
	public void handlePrimary(Object o, Object o1) {}

	@Override
	public void handleSecondary(Object o, Object o1) {
		owner.buffer.append(o);
		++owner.count;

		// Example: with three items the third result interrupts the worker. Later results push the
		// count higher and, while a worker remains, interrupt it again. The null check skips the
		// interrupt when there is no worker.
		if (owner.count >= owner.items.size() && ProgressCounter.getWorker(owner) != null) {
			ProgressCounter.getWorker(owner).interrupt();
		}
	}
}
