/*
 * Starts or resumes coroutines by wrapping them in their context's interceptor and resuming the
 * intercepted continuation with Unit through resumeCancellableWith. Each entry point catches any
 * throwable raised while creating, intercepting or starting, reports it to the completion
 * continuation as a failed result and then rethrows it unchecked, so both the caller and the
 * completion see the error. The receiver variant also passes an optional cancellation callback,
 * and its $default bridge supplies null for it.
 */
package coroutine.launch;

import kotlin.ResultKt;
import kotlin.Unit;

import results.Result;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.internal.DispatchedContinuationKt;

public abstract class CoroutineStarter {
   public static final void startCoroutine(Function1 block, Continuation completion) {
      try {
         Continuation intercepted = IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(block, completion));
         Result.Companion companion = Result.Companion;
         // No cancellation callback: the third argument's default.
         DispatchedContinuationKt.resumeCancellableWith(intercepted, Result.box(Unit.INSTANCE), (Function1)null);
      } catch (Throwable e) {
         resumeWithException(completion, e);
      }
   }

   private static final void resumeWithException(Continuation $this$resumeWithException, Throwable exception) {
      Result.Companion companion = Result.Companion;
      $this$resumeWithException.resumeWith(Result.box(ResultKt.createFailure(exception)));
      // Rethrows after resuming, so the exception also escapes to the caller of the start method;
      // the return type only lets callers write throw.
      throw sneakyThrow(exception);
   }

   // Applies the default for handleResult when bit 4 of the mask is set.
   public static void startCoroutineWithReceiver$default(Function2 block, Object receiver, Continuation completion, Function1 handleResult, int mask, Object marker) {
      if ((mask & 4) != 0) {
         handleResult = (Function1)null;
      }

      startCoroutineWithReceiver(block, receiver, completion, handleResult);
   }

   public static final void startCoroutineWithReceiver(Function2 block, Object receiver, Continuation completion, Function1 handleResult) {
      try {
         Continuation intercepted = IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(block, receiver, completion));
         Result.Companion companion = Result.Companion;
         DispatchedContinuationKt.resumeCancellableWith(intercepted, Result.box(Unit.INSTANCE), handleResult);
      } catch (Throwable e) {
         resumeWithException(completion, e);
      }
   }

   /**
    * Unlike the other two, this takes a continuation that already exists and only intercepts and
    * resumes it; completion is used only to report a failure.
    */
   public static final void resumeIntercepted(Continuation block, Continuation completion) {
      try {
         Continuation intercepted = IntrinsicsKt.intercepted(block);
         Result.Companion companion = Result.Companion;
         DispatchedContinuationKt.resumeCancellableWith(intercepted, Result.box(Unit.INSTANCE), (Function1)null);
      } catch (Throwable e) {
         resumeWithException(completion, e);
      }
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // T is inferred as RuntimeException at the call, so checked exceptions pass without a throws
      // clause.
      throw (T) thrown;
   }
}
