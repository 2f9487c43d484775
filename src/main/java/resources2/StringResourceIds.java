/*
 * Holds string resource ids as public static int fields. Because they are not final, they are not
 * compile-time constants, so readers load them from the fields at run time, and any code can
 * reassign them.
 */
package resources2;

public abstract class StringResourceIds {
    public static int stringId1 = 2131886185;
    public static int stringId10 = 2131886195;
    public static int stringId11 = 2131886196;
    public static int stringId12 = 2131886197;
    public static int stringId13 = 2131886198;
    public static int stringId14 = 2131886199;
    public static int stringId15 = 2131886200;
    public static int stringId2 = 2131886186;
    public static int stringId3 = 2131886187;
    public static int stringId4 = 2131886188;
    public static int stringId5 = 2131886189;
    public static int stringId6 = 2131886190;
    public static int stringId7 = 2131886191;
    public static int stringId8 = 2131886192;
    public static int stringId9 = 2131886194;

    private StringResourceIds() {
    }
}
