/*
 * Coroutine context with no elements, used through one shared instance. Folding returns the
 * initial value unchanged, plus returns the other context, minusKey returns itself and every
 * lookup yields null, which makes it the neutral value for combining contexts.
 */
package coroutines;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class EmptyContext implements CoroutineContext, Serializable {
    public static final EmptyContext INSTANCE = new EmptyContext();

    /**
     * Private, so INSTANCE is the only object constructed here.
     */
    private EmptyContext() {
    }

    @Override
    public Object fold(Object initial, Function2 operation) {
        Intrinsics.checkNotNullParameter(operation, "operation");
        return initial;
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return context;
    }

    @Override
    public CoroutineContext minusKey(Key key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return this;
    }

    @Override
    public Element get(Key key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return null;
    }

    /**
     * A constant hash suits a single shared instance; equality stays the inherited identity check.
     */
    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public String toString() {
        return "EmptyCoroutineContext";
    }
}
