package app.update;

/**
 * Runs execute and sends any exception to the completer. Tasks made with the no-argument
 * constructor have none, so their exceptions are dropped.
 */
public abstract class TaskRunnable implements Runnable {
   private final z3.i_2 completer;

   TaskRunnable() {
      this.completer = null;
   }

   public TaskRunnable(z3.i_2 completer) {
      this.completer = completer;
   }

   final z3.i_2 getCompleter() {
      return this.completer;
   }

   public final void fail(Exception e) {
      z3.i_2 completer = this.completer;
      if (completer != null) {
         completer.d(e);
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
