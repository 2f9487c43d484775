package app.datastore;

/**
 * Terminal state that keeps the exception that ended the store; the exception must be non-null.
 */
final class FinalState extends State {
    private final Throwable finalException;

    public FinalState(Throwable finalException) {
        super(null);
        runtime.Intrinsics.e(finalException, "finalException");
        this.finalException = finalException;
    }

    public final Throwable getFinalException() {
        return this.finalException;
    }
}
