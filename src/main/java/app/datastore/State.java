/*
 * Abstract base of the store states; subclasses reach it through the marker constructor, passing
 * null.
 */
package app.datastore;

import kotlin.jvm.internal.DefaultConstructorMarker;

abstract class State {
    private State() {
    }

    public State(DefaultConstructorMarker marker) {
        this();
    }
}
