package types;

/**
 * Content types of posts and items: 0 movie, 1 serie, 2 book, as the endpoints name them in
 * their paths.
 */
public final class PostTypes {

    private static final String[] NAMES = {"movie", "serie", "book"};

    private PostTypes() {
    }

    public static String nameOf(int type) {
        return NAMES[type];
    }
}
