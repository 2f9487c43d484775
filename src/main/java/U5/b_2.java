/*
 * Static entry points that forward coroutine creation and continuation handling to c_2 and return
 * the suspension marker from d_2.
 */
package U5;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public abstract class b_2 extends d_2 {
    public static Continuation a(Function1 block, Continuation completion) {
        return c_2.a(block, completion);
    }

    public static Continuation b(Function2 block, Object p, Continuation continuation) {
        return c_2.b(block, p, continuation);
    }

    public static Continuation c(Continuation continuation) {
        return c_2.c(continuation);
    }

    /**
     * Gives the same value as d_2.d, namely a_2.COROUTINE_SUSPENDED.
     */
    public static Object d() {
        return d_2.d();
    }
}
