package enums;

import d6.m_2;

public abstract class EnumEntries {
    /**
     * The array is stored as is, so later writes to it show through the list.
     */
    public static final W5.a_2 asList(Enum[] e) {
        m_2.e(e, "entries");
        return new EnumEntriesList(e);
    }
}
