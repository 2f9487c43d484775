/*
 * Wraps a non-null array of enum constants in an ordinal-indexed list that holds that same array.
 */
package enums;

import kotlin.jvm.internal.Intrinsics;

public abstract class EnumEntries {
    public static final kotlin.enums.EnumEntries asList(Enum[] e) {
        Intrinsics.checkNotNullParameter(e, "entries");
        return new EnumEntriesList(e);
    }
}
