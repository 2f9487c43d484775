package coroutines;

import Q5.k_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public abstract class CoroutineStarter {
    public static final void startCoroutine(Function2 operation, Object receiver, Continuation completion) {
        Intrinsics.checkNotNullParameter(operation, "<this>");
        Intrinsics.checkNotNullParameter(completion, "completion");
        Continuation intercepted = U5.b_2.c(
                U5.b_2.b(operation, receiver, completion)
        );
        k_2.a_2 companion = k_2.b;
        intercepted.resumeWith(k_2.a(Unit.INSTANCE));
    }
}
