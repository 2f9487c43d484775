/*
 * Context key that can be linked to a base key. It records the topmost key that is not a SafeKey
 * together with a cast function, so isSubKey accepts either this key or that top key, and tryCast
 * applies the cast to an element.
 */
package coroutines;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class SafeKey implements CoroutineContext.Key {
    private final Function1 safeCast;
    private final CoroutineContext.Key topKey;

    public SafeKey(CoroutineContext.Key baseKey, Function1 safeCast) {
        Intrinsics.checkNotNullParameter(baseKey, "baseKey");
        Intrinsics.checkNotNullParameter(safeCast, "safeCast");
        this.safeCast = safeCast;

        // Chains collapse to the root: if A has base K and B has base A, B's topKey is also K, so
        // isSubKey(K) is true for both A and B.
        if (baseKey instanceof SafeKey) {
            topKey = ((SafeKey) baseKey).topKey;
        } else {
            topKey = baseKey;
        }
    }

    public final boolean isSubKey(CoroutineContext.Key key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return key == this || topKey == key;
    }

    public final CoroutineContext.Element tryCast(CoroutineContext.Element element) {
        Intrinsics.checkNotNullParameter(element, "element");
        // Returns whatever safeCast produces, cast to Element; a null from safeCast passes through
        // as null.
        return (CoroutineContext.Element) this.safeCast.invoke(element);
    }
}
