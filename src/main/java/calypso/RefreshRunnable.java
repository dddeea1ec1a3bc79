package calypso;

class RefreshRunnable implements Runnable {
   private final AccountRegistrationDialog panel;

   RefreshRunnable(AccountRegistrationDialog panel) {
      this.panel = panel;
   }

   public void run() {
      this.panel.logInfo(AccountRegistrationDialog.getStatus(this.panel));
   }
}
