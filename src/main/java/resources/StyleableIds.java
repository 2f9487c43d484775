/*
 * Groups public static int arrays of attribute ids and one counter field. The arrays are mutable
 * and shared, so any write changes them for every reader.
 */
package resources;

public abstract class StyleableIds {
    public static int[] attrsPrimary = new int[]{16843173, 16843551, 16844359, 2130968628, 2130969240};
    public static int[] attrsSecondary = new int[]{2130969026};
    public static int[] attrsTertiary = new int[]{2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969134, 2130969135};
    public static int[] attrsExtra = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969127, 2130969136, 2130969137, 2130969138, 2130969905};
    public static int[] attrsCommon = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static int[] attrsShort = new int[]{16843173, 16844052};
	
	
	/**
	 * Never assigned here, so it starts at zero.
	 */
	public static int styleableCount;
}
