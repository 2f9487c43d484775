/*
 * Runs a suspending block at once on the calling thread instead of dispatching it. runInline
 * invokes the block with a scope coroutine as its continuation and settles the result through that
 * coroutine's job, while runUndispatched invokes it under the completion's thread context and
 * forwards a direct result or failure to the completion itself. Both act on the result only when
 * the block finishes without suspending; a suspended block resumes its continuation later on its
 * own.
 */
package coroutine.launch;

import kotlin.ResultKt;
import results.Result;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import kotlin.coroutines.jvm.internal.DebugProbesKt;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.TypeIntrinsics;

import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.JobSupportKt;

import kotlinx.coroutines.internal.ScopeCoroutine;
import kotlinx.coroutines.internal.ThreadContextKt;

public abstract class UndispatchedRunner {
   public static final Object runInline(ScopeCoroutine cont, Object receiver, Function2 block) {
      Object result;
      try {
         result = ((Function2) TypeIntrinsics.beforeCheckcastToFunctionOfArity(block, 2)).invoke(receiver, cont);
      } catch (Throwable e) {
         // A throw from the block becomes an exceptional result, so it goes through makeCompletingOnce
         // like any other value.
         result = new CompletedExceptionally(e, false);
      }

      if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
         return IntrinsicsKt.getCOROUTINE_SUSPENDED();
      } else {
         // Completes the coroutine's job once; while children are still active it reports waiting,
         // which reaches the caller as suspension.
         result = cont.makeCompletingOnce$kotlinx_coroutines_core(result);
         if (result == JobSupportKt.COMPLETING_WAITING_CHILDREN) {
            return IntrinsicsKt.getCOROUTINE_SUSPENDED();
         } else if (!(result instanceof CompletedExceptionally)) {
            return JobSupportKt.unboxState(result);
         } else {
            throw sneakyThrow(((CompletedExceptionally)result).cause);
         }
      }
   }

   public static final void runUndispatched(Function2 block, Object receiver, Continuation completion) {
      Continuation probed = DebugProbesKt.probeCoroutineCreated(completion);
      Object result;
      try {
         CoroutineContext context = completion.getContext();
         // Installs the context's thread-local elements for the block's run; the finally restores
         // the previous state even when the block throws.
         Object oldState = ThreadContextKt.updateThreadContext(context, null);
         try {
            result = ((Function2) TypeIntrinsics.beforeCheckcastToFunctionOfArity(block, 2)).invoke(receiver, probed);
         } finally {
            ThreadContextKt.restoreThreadContext(context, oldState);
         }
      } catch (Throwable e) {
         Result.Companion companion = Result.Companion;
         probed.resumeWith(Result.box(ResultKt.createFailure(e)));
         return;
      }
      // A suspended block resumes the completion itself later, so resuming here as well would
      // resume it twice.
      if (result != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
         probed.resumeWith(Result.box(result));
      }
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
