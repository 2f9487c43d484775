package app.extras;

import kotlin.jvm.internal.Intrinsics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Typed extras held in one insertion-ordered map per instance; each subclass decides how get reads
 * it.
 */
public abstract class Extras {

    @NonNull
    private final Map<ExtraKey<?>, Object> values = new LinkedHashMap<>();

    @NonNull
    public final Map<ExtraKey<?>, Object> getValues() {
        return values;
    }

    /**
     * Returns the value stored for the given key, or null if there is none.
     *
     * @param key Key for a stored extra.
     * @param <T> Type specified by the given [key].
     * @return Currently saved value, or null.
     */
    @Nullable
    public abstract <T> T get(@NonNull ExtraKey<T> key);

    public static final class EmptyExtras extends Extras {
        /**
         * Shared singleton whose get always returns null, whatever the key.
         */
        public static final EmptyExtras INSTANCE = new EmptyExtras();

        private EmptyExtras() {
            // Nothing to do
        }

        @Nullable
        @Override
        public <T> T get(@NonNull ExtraKey<T> key) {
            Intrinsics.checkNotNullParameter(key, "key");
            return null;
        }
    }

    /**
     * A holder for a key used to store values into [Extras].
     */
    public static interface ExtraKey<T> {

    }
}
