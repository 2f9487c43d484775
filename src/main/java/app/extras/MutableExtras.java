package app.extras;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Extras that can be written after creation; get returns whatever put stored for the key.
 */
public final class MutableExtras extends Extras {

    /**
     * Creates a MutableExtras with the initial extras.
     *
     * @param initialExtras Default extras to initialize.
     */
    public MutableExtras(@NonNull Extras initialExtras) {
        Intrinsics.checkNotNullParameter(initialExtras, "initialExtras");
        // Entries are copied into this instance's own map, so later changes to initialExtras do
        // not show up here.
        getValues().putAll(initialExtras.getValues());
    }

    @Nullable
    @Override
    public <T> T get(@NonNull ExtraKey<T> key) {
        Intrinsics.checkNotNullParameter(key, "key");
        //noinspection unchecked
        return (T) getValues().get(key);
    }

    /**
     * Associates an [ExtraKey] with the given value into a {@link MutableExtras}.
     *
     * @param key   A key to save the value.
     * @param value Value of the given key provided by the user.
     */
    public final <V> void put(@NonNull ExtraKey<V> key, @Nullable V value) {
        Intrinsics.checkNotNullParameter(key, "key");
        // A null value is stored as an entry, so get returns null for it exactly as for an absent
        // key.
        getValues().put(key, value);
    }

    // Default-argument form: bit 0 of the mask selects the empty extras.
    public MutableExtras(Extras initialExtras, int mask, DefaultConstructorMarker marker) {
        // Any other bits of the mask are ignored.
        this((mask & 1) != 0 ? EmptyExtras.INSTANCE : initialExtras);
    }
}
