/*
 * Integer tag keys that ViewTagUtils passes to View.setTag and getTag.
 */
package app.viewtags;

public abstract class ViewIds {

  public static int flagTagId   = 2131296645;
  public static int holderTagId = 2131296863;
}
