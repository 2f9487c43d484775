/*
 * Starts a suspending operation with a receiver. It builds a continuation from the operation,
 * receiver and completion, then resumes that continuation with a boxed Unit result.
 */
package coroutines;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import results.Result;

public abstract class CoroutineStarter {
    public static final void startCoroutine(Function2 operation, Object receiver, Continuation completion) {
        // The operation and the completion must be non-null; the receiver is not checked.
        Intrinsics.checkNotNullParameter(operation, "<this>");
        Intrinsics.checkNotNullParameter(completion, "completion");
        Continuation intercepted = U5.b_2.c(
                U5.b_2.b(operation, receiver, completion)
        );
        Result.Companion companion = Result.Companion;
        intercepted.resumeWith(Result.box(Unit.INSTANCE));
    }
}
