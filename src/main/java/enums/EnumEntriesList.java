/*
 * Presents an array of enum constants as a read-only Kotlin list that holds the array itself
 * rather than a copy. Lookups assume each constant sits at the index equal to its ordinal, so
 * contains and indexOf take one array probe instead of a scan. lastIndexOf reuses indexOf because
 * that layout puts each constant at a single index.
 */
package enums;

import kotlin.collections.AbstractList;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

final class EnumEntriesList extends AbstractList implements kotlin.enums.EnumEntries, Serializable {
    private final Enum[] entries;

    public EnumEntriesList(Enum[] e) {
        Intrinsics.checkNotNullParameter(e, "entries");
        this.entries = e;
    }

    @Override
    public int getSize() {
        // Returns the number of elements.
        return entries.length;
    }

    @Override
    public final boolean contains(Object element) {
        return !(element instanceof Enum) ? false : this.containsElement((Enum) element);
    }

    public boolean containsElement(Enum element) {
        Intrinsics.checkNotNullParameter(element, "element");
        // Probes only the slot at the element's ordinal; getOrNull yields null for an ordinal past
        // the array end, so a constant whose ordinal is too large returns false instead of
        // throwing.
        return ArraysKt.getOrNull(this.entries, element.ordinal()) == element;
    }

    @Override
    public final int indexOf(Object element) {
        return !(element instanceof Enum) ? -1 : this.indexOfElement((Enum) element);
    }

    @Override
    public Enum get(int index) {
        AbstractList.Companion.checkElementIndex$kotlin_stdlib(index, entries.length);
        return entries[index];
    }

    @Override
    public final int lastIndexOf(Object value) {
        return !(value instanceof Enum) ? -1 : this.lastIndexOfElement((Enum) value);
    }

    public int indexOfElement(Enum element) {
        Intrinsics.checkNotNullParameter(element, "element");
        int ordinal = element.ordinal();
        // Example: a constant with ordinal 2 returns 2 only if entries[2] is that same object, and
        // -1 otherwise.
        return ArraysKt.getOrNull(this.entries, ordinal) != element ? -1 : ordinal;
    }

    public int lastIndexOfElement(Enum element) {
        Intrinsics.checkNotNullParameter(element, "element");
        // Goes back through indexOf, which does the instanceof check and then calls
        // indexOfElement.
        return this.indexOf(element);
    }
}
