package io;

import java.io.Closeable;

import kotlin.ExceptionsKt;

public abstract class Closeables {
    public static final void closeWithSuppressed(Closeable closeable, Throwable cause) {
        try {
            // A null closeable is ignored.
            if (closeable == null) {
                return;
            }
            // Without a pending cause, a failure from close propagates as is.
            if (cause == null) {
                closeable.close();
                return;
            }
            try {
                closeable.close();
            } catch (Throwable closeError) {
                // A close failure is added to the cause as suppressed and is not thrown, so the
                // original exception keeps propagating.
                ExceptionsKt.addSuppressed(cause, closeError);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so checked exceptions pass through without being declared.
        throw (T) thrown;
    }
}
