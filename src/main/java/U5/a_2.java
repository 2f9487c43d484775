/*
 * Three coroutine states; COROUTINE_SUSPENDED is the marker that d_2.d returns.
 */
package U5;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum a_2 {
    COROUTINE_SUSPENDED,
    UNDECIDED,
    RESUMED;

    private static final EnumEntries q = EnumEntriesKt.enumEntries(values());
}
