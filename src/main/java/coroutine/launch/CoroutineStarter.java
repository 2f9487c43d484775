package coroutine.launch;

import results.Failure;
import results.PageLoadResult;
import results.Result;

import coroutines.Continuation;

import app.coroutine.CoroutineIntrinsics;

import functions.Operation;
import functions.SafeCast;

import dispatch.CoroutineBuilders;

/**
 * Entry points that start a coroutine body with a unit first value. Anything thrown while
 * creating, intercepting or starting it goes to the completion.
 */
public abstract class CoroutineStarter {
   public static final void startCoroutine(SafeCast block, Continuation completion) {
      try {
         // The coroutine is created and intercepted before it starts, so its first step already
         // goes through the interception of the completion's context.
         Continuation intercepted = CoroutineIntrinsics.intercepted(CoroutineIntrinsics.createCoroutine(block, completion));
         Result.Companion companion = Result.Companion;
         // Mask 2 selects the default for the third argument, so the null passed there is not
         // used.
         CoroutineBuilders.start$default(intercepted, Result.box(PageLoadResult.UNIT), (SafeCast)null, 2, (Object)null);
      } catch (Throwable e) {
         resumeWithException(completion, e);
      }
   }

   /**
    * Reports the failure to the continuation, then still rethrows it unchecked to whoever called
    * the start method.
    */
   private static final void resumeWithException(Continuation $this$resumeWithException, Throwable exception) {
      Result.Companion companion = Result.Companion;
      $this$resumeWithException.resumeWith(Result.box(Failure.create(exception)));
      throw sneakyThrow(exception);
   }

   // Applies the default for handleResult when bit 4 of the mask is set.
   public static void startCoroutineWithReceiver$default(Operation block, Object receiver, Continuation completion, SafeCast handleResult, int mask, Object marker) {
      if ((mask & 4) != 0) {
         handleResult = (SafeCast)null;
      }

      startCoroutineWithReceiver(block, receiver, completion, handleResult);
   }

   public static final void startCoroutineWithReceiver(Operation block, Object receiver, Continuation completion, SafeCast handleResult) {
      try {
         Continuation intercepted = CoroutineIntrinsics.intercepted(CoroutineIntrinsics.createCoroutineWithReceiver(block, receiver, completion));
         Result.Companion companion = Result.Companion;
         CoroutineBuilders.startWith(intercepted, Result.box(PageLoadResult.UNIT), handleResult);
      } catch (Throwable e) {
         resumeWithException(completion, e);
      }
   }

   /**
    * Starts a continuation that already exists. The completion only hears of a failure thrown
    * while intercepting or starting.
    */
   public static final void resumeIntercepted(Continuation block, Continuation completion) {
      try {
         Continuation intercepted = CoroutineIntrinsics.intercepted(block);
         Result.Companion companion = Result.Companion;
         CoroutineBuilders.start$default(intercepted, Result.box(PageLoadResult.UNIT), (SafeCast)null, 2, (Object)null);
      } catch (Throwable e) {
         resumeWithException(completion, e);
      }
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
