package results;

/**
 * Kotlin's Result as Java passes it to Continuation.resumeWith: the bare value on success, or the
 * failure that kotlin.ResultKt.createFailure wraps. kotlin.Result's own constructor-impl, which
 * does this, can't be named from Java.
 */
public final class Result {
    public static final Companion Companion = new Companion();

    private Result() {
    }

    public static Object box(Object value) {
        return value;
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
