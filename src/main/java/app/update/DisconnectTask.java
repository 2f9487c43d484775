/*
 * Releases one user of the ConnectionManager connection and unbinds only when no user is left, all
 * under the manager's lock.
 */
package app.update;

final class DisconnectTask extends TaskRunnable {
   final ConnectionManager service;

   DisconnectTask(ConnectionManager service) {
      this.service = service;
   }

   public final void execute() {
      synchronized(ConnectionManager.getLock(this.service)) {
         // The first check stops the count from going below zero. With a count of 2, the decrement
         // leaves 1 and the method returns early; with 1 it reaches 0 and falls through to unbind,
         // as does a count already at 0.
         if (ConnectionManager.getConnectionCount(this.service).get() > 0 && ConnectionManager.getConnectionCount(this.service).decrementAndGet() > 0) {
            ConnectionManager.getLogger(this.service).zza("Leaving the connection open for other ongoing calls.");
            return;
         }

         if (ConnectionManager.getBinder(this.service) != null) {
            ConnectionManager.getLogger(this.service).zza("Unbind from service.");
            ConnectionManager.getContext(this.service).unbindService(ConnectionManager.getServiceConnection(this.service));
            ConnectionManager.setBound(this.service, false);
            ConnectionManager.setService(this.service, (AppUpdateService)null);
            ConnectionManager.setBinder(this.service, null);
         }

         // finishDisconnect runs whether or not a binder was present.
         ConnectionManager.finishDisconnect(this.service);
      }

   }
}
