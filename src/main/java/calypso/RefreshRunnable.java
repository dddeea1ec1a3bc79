/*
 * Runnable that logs the BasicSettingsRecord's current status text through the record's own
 * logInfo.
 */
package calypso;

class RefreshRunnable implements Runnable {
   private final BasicSettingsRecord panel;

   RefreshRunnable(BasicSettingsRecord panel) {
      this.panel = panel;
   }

   public void run() {
      this.panel.logInfo(BasicSettingsRecord.getStatus(this.panel));
   }
}
