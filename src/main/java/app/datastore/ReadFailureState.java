/*
 * Store state recording the non-null Throwable raised by a failed read; passing null makes the
 * constructor throw.
 */
package app.datastore;

import kotlin.jvm.internal.Intrinsics;

final class ReadFailureState extends State {
    private final Throwable readException;

    public ReadFailureState(Throwable readException) {
        super(null);
        Intrinsics.checkNotNullParameter(readException, "readException");
        this.readException = readException;
    }

    public final Throwable getReadException() {
        return this.readException;
    }
}
