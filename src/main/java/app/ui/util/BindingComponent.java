package app.ui.util;

/**
 * Content type codes as the backend's paths name them: 0 movie, 1 serie, 2 book (the words
 * MainActivity maps to these codes).
 */
public abstract class BindingComponent {

    private static final String[] API_PATHS = {"movie", "serie", "book"};

    public static String getApiPath(Integer contentType) {
        return API_PATHS[contentType];
    }

    public static int getContentTypeCode(Integer contentType) {
        return contentType;
    }
}
