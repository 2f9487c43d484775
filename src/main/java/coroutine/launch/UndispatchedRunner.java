package coroutine.launch;

import results.Failure;
import results.Result;

import coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import probes.Probes;

import app.coroutine.CoroutineIntrinsics;

import functions.Operation;

import casts.FunctionCasts;

import concurrency.CompletedExceptionally;
import concurrency.ResultHelper;

import dispatch.CancellableContinuation;
import dispatch.ThreadContextHelper;

public abstract class UndispatchedRunner {
   /**
    * Runs the block on the current thread and tries to complete cont with its value. It returns
    * the suspension marker if the block suspends or completion is still pending, and the unwrapped
    * value on success. On exceptional completion it throws the stored cause.
    */
   public static final Object runInline(CancellableContinuation cont, Object receiver, Operation block) {
      Object result;
      try {
         result = ((Operation) FunctionCasts.checkedFunction(block, 2)).invoke(receiver, cont);
      } catch (Throwable e) {
         // A throw from the block becomes an exceptional result, so it goes through tryComplete
         // like any other value.
         result = new CompletedExceptionally(e, false, 2, null);
      }

      if (result == CoroutineIntrinsics.getCoroutineSuspended()) {
         return CoroutineIntrinsics.getCoroutineSuspended();
      } else {
         result = cont.tryComplete(result);
         if (result == ResultHelper.PENDING) {
            return CoroutineIntrinsics.getCoroutineSuspended();
         } else if (!(result instanceof CompletedExceptionally)) {
            return ResultHelper.unwrap(result);
         } else {
            throw sneakyThrow(((CompletedExceptionally)result).cause);
         }
      }
   }

   /**
    * Runs the block here instead of dispatching it. The completion's thread context is set only
    * around the call and is restored even when the block throws.
    */
   public static final void runUndispatched(Operation block, Object receiver, Continuation completion) {
      Continuation probed = Probes.probeCreated(completion);
      Object result;
      try {
         CoroutineContext context = completion.getContext();
         Object oldState = ThreadContextHelper.update(context, null);
         try {
            result = ((Operation) FunctionCasts.checkedFunction(block, 2)).invoke(receiver, probed);
         } finally {
            ThreadContextHelper.restore(context, oldState);
         }
      } catch (Throwable e) {
         Result.Companion companion = Result.Companion;
         // The failure goes to the probed completion, and the early return keeps it from being
         // resumed again below.
         probed.resumeWith(Result.box(Failure.create(e)));
         return;
      }
      // On suspension the completion is resumed later by the suspended code, not here.
      if (result != CoroutineIntrinsics.getCoroutineSuspended()) {
         probed.resumeWith(Result.box(result));
      }
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
