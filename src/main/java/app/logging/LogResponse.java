/*
 * Holds the wait in milliseconds before the next log request; equality and hashing use only that
 * number.
 */
package app.logging;

/**
 * Immutable {@link LogResponseBase} holding the wait time before the next log request.
 */
final class LogResponse extends LogResponseBase {
    private final long nextRequestWaitMillis;

    LogResponse(long nextRequestWaitMillis) {
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }

    @Override
    public long getNextRequestWaitMillis() {
        return nextRequestWaitMillis;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Equality holds against any LogResponseBase with the same wait, not only this class.
        if (o instanceof LogResponseBase) {
            LogResponseBase that = (LogResponseBase) o;
            return (this.nextRequestWaitMillis == that.getNextRequestWaitMillis());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Start with a non-zero constant.
        int result = 1;
        // Folds the high and low 32 bits of the long into the multiplied seed and keeps the low 32
        // bits; a wait of 0 gives 1 * 1000003 = 1000003.
        result =
            (int)
                (((long) result * 1000003)
                    ^ ((this.nextRequestWaitMillis >>> 32) ^ this.nextRequestWaitMillis));
        return result;
    }

    @Override
    public String toString() {
        return ("LogResponse{nextRequestWaitMillis="
            + nextRequestWaitMillis
            + "}");
    }
}
