/*
 * Terminal store state carrying the non-null Throwable that ended it; the constructor throws when
 * given null.
 */
package app.datastore;

import kotlin.jvm.internal.Intrinsics;

final class FinalState extends State {
    private final Throwable finalException;

    public FinalState(Throwable finalException) {
        super(null);
        Intrinsics.checkNotNullParameter(finalException, "finalException");
        this.finalException = finalException;
    }

    public final Throwable getFinalException() {
        return this.finalException;
    }
}
