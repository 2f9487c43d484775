package app.resources2;

// Attribute arrays, each followed by the indexes of its entries.
public abstract class StyleableIds {

    /**
     * Without an initializer this is 0, so it still indexes the first entry of attrs1. Each
     * attrsNIndexK must equal the position of its entry in attrsN. Reordering an array means
     * renumbering its index fields.
     */
    public static int attrs1Index0;
    public static int attrs1Index1 = 1;
    public static int attrs1Index2 = 2;
    public static int attrs1Index3 = 3;
    public static int attrs1Index4 = 4;
    public static int attrs1Index5 = 5;
    public static int attrs1Index6 = 6;
    public static int attrs1Index7 = 7;
    public static int attrs1Index8 = 8;
    public static int attrs1Index9 = 9;
    /**
     * attrs2 has two entries, but only index 0 has a named field.
     */
    public static int attrs2Index0;
    public static int attrs3Index0;
    public static int attrs4Index0;
    public static int attrs4Index1 = 1;
    public static int attrs4Index2 = 2;
    public static int attrs4Index3 = 3;
    public static int attrs4Index4 = 4;
    public static int attrs4Index5 = 5;
    public static int attrs4Index6 = 6;
    public static int attrs4Index7 = 7;

	/**
	 * The ten values run consecutively, matching attrs1Index0 to attrs1Index9. The array itself is
	 * public and mutable.
	 */
	public static int[] attrs1 = {
			2130968640,
			2130968641,
			2130968642,
			2130968643,
			2130968644,
			2130968645,
			2130968646,
			2130968647,
			2130968648,
			2130968649
	};
	
	public static int[] attrs2 = {
		2130969403,
		2130969407
	}, attrs3 = {
		2130969408
	}, attrs4 = {
			2130968708,
			2130968710,
			2130968713,
			2130969150,
			2130969574,
			2130969657,
			2130969658,
			2130969912
	};
	
}
