/*
 * Abstract main coroutine dispatcher that also supports delays; its public constructor takes a
 * marker and delegates to the private no-argument one.
 */
package app.crash;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlinx.coroutines.Delay;
import kotlinx.coroutines.MainCoroutineDispatcher;

public abstract class DispatchedBase extends MainCoroutineDispatcher implements Delay {
    private DispatchedBase() {
    }

    public DispatchedBase(DefaultConstructorMarker marker) {
        this();
    }
}
