/*
 * Base class for a coroutine context element tied to one fixed key. It stores the non-null key and
 * hands fold, plus, minusKey and get to the Kotlin standard defaults for a single element, so a
 * subclass only needs to add its own data.
 */
package coroutines;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public abstract class ContextElement implements CoroutineContext.Element {
    private final CoroutineContext.Key key;

    public ContextElement(CoroutineContext.Key key) {
        // Throws the Kotlin null-parameter exception before storing, so getKey and key matching
        // never see null.
        Intrinsics.checkNotNullParameter(key, "key");
        this.key = key;
    }

    @Override
    public Object fold(Object initial, Function2 operation) {
        return CoroutineContext.Element.DefaultImpls.fold(this, initial, operation);
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        return CoroutineContext.Element.DefaultImpls.plus(this, context);
    }

    @Override
    public CoroutineContext minusKey(CoroutineContext.Key key) {
        return CoroutineContext.Element.DefaultImpls.minusKey(this, key);
    }

    @Override
    public CoroutineContext.Element get(CoroutineContext.Key key) {
        // Per the standard element default, returns this element when the key matches its own and
        // null otherwise.
        return CoroutineContext.Element.DefaultImpls.get(this, key);
    }

    @Override
    public CoroutineContext.Key getKey() {
        return this.key;
    }
}
