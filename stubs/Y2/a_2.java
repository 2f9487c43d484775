package Y2;

/**
 * Stand-in for Play services' advertising-id client, which no served package holds. With no Play
 * services to bind there is no connection: c(), which ends it when its time runs out, has nothing
 * to close.
 */
public class a_2 {
    public void c() {
    }
}
