/*
 * Runs ConnectionManager.reset on the connection's manager, then clears its service reference and
 * its bound flag, in that order.
 */
package app.update;

final class ResetConnectionTask extends TaskRunnable {
   final AppUpdateConnection connection;

   ResetConnectionTask(AppUpdateConnection serviceWrapper) {
      this.connection = serviceWrapper;
   }

   public final void execute() {
      ConnectionManager.reset(this.connection.manager);
      ConnectionManager.setService(this.connection.manager, (AppUpdateService)null);
      ConnectionManager.setBound(this.connection.manager, false);
   }
}
