package app.crash;

import jvm.ConstructorMarker;

import dispatchers.Delay;
import dispatchers.MainDispatcher;

public abstract class DispatchedBase extends MainDispatcher implements Delay {
    private DispatchedBase() {
    }

    /**
     * The marker is ignored. It gives subclasses a public constructor while the no-argument one
     * stays private.
     */
    public DispatchedBase(ConstructorMarker marker) {
        this();
    }
}
