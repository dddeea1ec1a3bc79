/*
 * Runnable that sets up the MainFrame layout: the split divider at 150 pixels and 2 pixels thick,
 * and a toolbar that cannot float.
 */
package calypso;

class LayoutSetupRunnable implements Runnable {
   private final MainFrame splitView;

   LayoutSetupRunnable(MainFrame splitView) {
      this.splitView = splitView;
   }

   public void run() {
      this.splitView.splitPane.setDividerLocation(150);
      this.splitView.splitPane.setDividerSize(2);
      this.splitView.toolBar.setFloatable(false);
   }
}
