package U5;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Creates a coroutine from a suspending block without interception (a, b), and wraps a
 * continuation in its context's interceptor (c). Kotlin's coroutine intrinsics do the work.
 */
abstract class c_2 {
    public static Continuation a(Function1 block, Continuation completion) {
        return IntrinsicsKt.createCoroutineUnintercepted(block, completion);
    }

    public static Continuation b(Function2 block, Object receiver, Continuation completion) {
        return IntrinsicsKt.createCoroutineUnintercepted(block, receiver, completion);
    }

    public static Continuation c(Continuation continuation) {
        return IntrinsicsKt.intercepted(continuation);
    }
}
