/*
 * Runnable that gives the owner's bordered panel a lowered bevel border (style 1 is
 * BevelBorder.LOWERED) and then adds the panel to the host panel.
 */
package calypso;

import javax.swing.border.BevelBorder;

class BorderInstallTask implements Runnable {
   private final MainFrame owner;

   BorderInstallTask(MainFrame owner) {
      this.owner = owner;
   }

   public void run() {
      this.owner.borderedPanel.setBorder(new BevelBorder(1));
      this.owner.hostPanel.add(this.owner.borderedPanel);
   }
}
