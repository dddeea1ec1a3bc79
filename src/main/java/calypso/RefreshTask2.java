/*
 * Runnable that calls update(3, null) on the candle chart panel's table model each time it runs.
 */
package calypso;

class RefreshTask2 implements Runnable {

    private final CandleChartPanel owner;

    RefreshTask2(CandleChartPanel panel) {
        this.owner = panel;
    }

    public void run() {
        CandleChartPanel.getTableModel(this.owner).update(3, null);
    }
}
