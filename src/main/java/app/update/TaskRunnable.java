/*
 * Base class for tasks that report failures to an optional TaskCompletionSource. run calls execute
 * and passes any thrown Exception to fail, which sets it on the completer if there is one.
 */
package app.update;

import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class TaskRunnable implements Runnable {
   private final TaskCompletionSource completer;

   TaskRunnable() {
      this.completer = null;
   }

   public TaskRunnable(TaskCompletionSource completer) {
      this.completer = completer;
   }

   final TaskCompletionSource getCompleter() {
      return this.completer;
   }

   public final void fail(Exception e) {
      TaskCompletionSource completer = this.completer;
      if (completer != null) {
         // trySetException does nothing when the task is already complete, so a late failure
         // cannot overwrite an earlier result.
         completer.trySetException(e);
      }

   }

   public final void run() {
      try {
         this.execute();
      } catch (Exception e) {
         this.fail(e);
      }

   }

   protected abstract void execute();
}
