/*
 * Attaches one exception to another as suppressed, through Throwable.addSuppressed looked up by
 * reflection, and hands out fresh random-number sources. The nested holder resolves that method
 * once, when a first reads its field. a then invokes the method, or does nothing if it was not
 * found.
 */
package X5;

import kotlin.collections.ArraysKt;

import kotlin.random.FallbackThreadLocalRandom;
import kotlin.random.Random;

import java.lang.reflect.Method;

public abstract class a_2 {

    /**
     * Returns a new FallbackThreadLocalRandom on every call; nothing is cached.
     */
    public Random b() {
        return new FallbackThreadLocalRandom();
    }
    private static final class a_3 {

        public static final a_3 a = new a_3();
        public static final Method b;
        public static final Method c;
        // Looked up reflectively; a field stays null when Throwable has no such method.
        static {
            Method[] methods = Throwable.class.getMethods();
            final int length = methods.length;
            int n = 0;
            Method method3;
            // Keeps only an addSuppressed that takes exactly one Throwable; any other overload
            // lets the scan go on, and running out of methods yields null.
            while (true) {
                if (n >= length) {
                    method3 = null;
                    break;
                }

                final Method m = methods[n];
                if ("addSuppressed".equals(m.getName())) {
                    method3 = m;
                    final Class[] parameterTypes = m.getParameterTypes();
                    if (Throwable.class.equals(ArraysKt.singleOrNull(parameterTypes))) {
                        break;
                    }
                }
                ++n;
            }
            b = method3;
            final int length2 = methods.length;
            method3 = null;
            for (int j = 0; j < length2; ++j) {
                Method m2 = methods[j];
                if ("getSuppressed".equals(m2.getName())) {
                    method3 = m2;
                    break;
                }
            }
            c = method3;
        }
    }
    public void a(Throwable cause, Throwable exception) {
        try {
            Method method = a_3.b;
            if (method != null) {
                method.invoke(cause, exception);
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Rethrows th unchanged and unwrapped: the cast to T is erased, so checked exceptions such as
     * InvocationTargetException pass without a throws clause, and the RuntimeException return type
     * only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T{
        throw (T) th;
    }

}
