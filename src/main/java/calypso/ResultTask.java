/*
 * Runnable that sends the pending vector through a TcpServerTask built with the owner's server
 * context and flag true, then passes the task's result back to the owner through
 * MainWindow.applyResult.
 */
package calypso;

import java.util.Vector;

class ResultTask implements Runnable {
   Vector pending;
   private final MainWindow owner;

   public ResultTask(MainWindow owner, Vector pending) {
      this.owner = owner;
      this.pending = new Vector(0);
      this.pending = pending;
   }

   public void run() {
      TcpServer.TcpServerTask task = new TcpServer.TcpServerTask(this.pending, MainWindow.getServerContext(this.owner), true);
      MainWindow.applyResult(this.owner, task.execute());
   }
}
