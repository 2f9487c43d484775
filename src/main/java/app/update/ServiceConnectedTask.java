/*
 * Handles a newly connected service binder. It stores the binder on the manager as an
 * AppUpdateService and notifies the manager, then runs every queued pending task on this thread in
 * queue order and empties the queue.
 */
package app.update;

import android.os.IBinder;

import java.util.Iterator;

final class ServiceConnectedTask extends TaskRunnable {
   final AppUpdateConnection connection;
   final IBinder binder;

   ServiceConnectedTask(AppUpdateConnection connection, IBinder binder) {
      super();
      this.connection = connection;
      this.binder = binder;
   }

   public final void execute() {
      ConnectionManager.setService(this.connection.manager, AppUpdateServiceStub.asInterface(this.binder));
      ConnectionManager.notifyConnected(this.connection.manager);
      ConnectionManager.setBound(this.connection.manager, false);
      Iterator iterator = ConnectionManager.getPendingTasks(this.connection.manager).iterator();

      while(iterator.hasNext()) {
         Runnable task = (Runnable)iterator.next();
         task.run();
      }

      // The queue is cleared only after all tasks have run, so the iteration above is not
      // disturbed by removals.
      ConnectionManager.getPendingTasks(this.connection.manager).clear();
   }
}
