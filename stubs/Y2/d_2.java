package Y2;

/**
 * Stand-in for Play services' ads pinger: no ad server is reached from this build, so the report
 * URL that b_2 builds is dropped.
 */
final class d_2 {
    private d_2() {
    }

    static void a(String url) {
    }
}
