package app.databinding;

/**
 * The first-party status of a certificate lookup answer (E_2) as its 1-based value: a stored
 * 0-based code of one of the three statuses gives code + 1, any other code 1.
 */
final class r_2 {
    private static final int COUNT = 3;

    static int a(int code) {
        return code >= 0 && code < COUNT ? code + 1 : 1;
    }
}
