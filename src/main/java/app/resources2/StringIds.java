package app.resources2;

/**
 * Same scheme as ThemeIds. For example, 0x7f130010 is 2131951616 plus 16, which gives 2131951632.
 */
public abstract class StringIds {

  public static int id7f130010 = 2131951632;
   
   public static int id7f130129 = 2131951913;
   
   public static int id7f13012c = 2131951916;
   
   public static int id7f13012d = 2131951917;
   
   public static int id7f13013e = 2131951934;
   
   public static int id7f1302bd = 2131952317;
}
