/*
 * Stores the completion source and the next task on a ConnectionManager and counts one more user
 * of the connection, all under the manager's lock.
 */
package app.update;

import com.google.android.gms.tasks.TaskCompletionSource;

final class ConnectTask extends TaskRunnable {
   final TaskRunnable nextTask;
   final TaskCompletionSource completer2;
   final ConnectionManager service;

   ConnectTask(ConnectionManager service, TaskCompletionSource completer, TaskCompletionSource completer2, TaskRunnable nextTask) {
      super(completer);
      this.service = service;
      this.completer2 = completer2;
      this.nextTask = nextTask;
   }

   public final void execute() {
      synchronized(ConnectionManager.getLock(this.service)) {
         ConnectionManager.setCompleter(this.service, this.completer2);
         // getAndIncrement returns the count before it is raised. A value above zero means another
         // call already holds the connection; the count still rises so DisconnectTask keeps the
         // connection open for that call.
         if (ConnectionManager.getConnectionCount(this.service).getAndIncrement() > 0) {
            ConnectionManager.getLogger(this.service).zza("Already connected to the service.");
         }

         ConnectionManager.setNextTask(this.service, this.nextTask);
      }
   }
}
