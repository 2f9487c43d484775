package app.databinding;

/**
 * The status of a certificate lookup answer (E_2) as its 1-based value: a stored 0-based code of
 * one of the six statuses gives code + 1, any other code the first status, 1.
 */
final class M_2 {
    private static final int COUNT = 6;

    static int a(int code) {
        return code >= 0 && code < COUNT ? code + 1 : 1;
    }
}
