package U5;

/**
 * COROUTINE_SUSPENDED is the constant that d_2.d() always returns.
 */
public enum a_2 {
    COROUTINE_SUSPENDED,
    UNDECIDED,
    RESUMED;

    private static final W5.a_2 q = W5.b_2.a(values());
}
