package U5;

import c6.l_2;
import c6.p_2;

/**
 * Static entry points that hand every call straight on to c_2 or d_2.
 */
public abstract class b_2 extends d_2 {
    public static T5.d_2 a(l_2 block, T5.d_2 completion) {
        return c_2.a(block, completion);
    }

    public static T5.d_2 b(p_2 block, Object p, T5.d_2 continuation) {
        return c_2.b(block, p, continuation);
    }

    public static T5.d_2 c(T5.d_2 continuation) {
        return c_2.c(continuation);
    }

    public static Object d() {
        return d_2.d();
    }
}
