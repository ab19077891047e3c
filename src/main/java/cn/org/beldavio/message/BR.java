/*
 * Maps the names to int ids 0 to 26, sorted alphabetically with _all at 0. These are the same
 * names and numbers as the launcher package's BR, so an id means the same name in either package.
 */
package cn.org.beldavio.message;

public class BR {
  public static final int _all = 0;
  public static final int activityInfo = 1;
  public static final int adapter = 2;
  public static final int adapter2 = 3;
  public static final int address = 4;
  public static final int addressEntity = 5;
  public static final int ambitus = 6;
  public static final int ambitusnext = 7;
  public static final int forget = 8;
  public static final int ionClick = 9;
  public static final int isEdit = 10;
  public static final int isSelectAll = 11;
  public static final int login = 12;
  public static final int myserver = 13;
  public static final int orderInfo = 14;
  public static final int orgName = 15;
  public static final int person = 16;
  public static final int personservice = 17;
  public static final int position = 18;
  public static final int presenter = 19;
  public static final int register = 20;
  public static final int service = 21;
  public static final int serviceInfo = 22;
  public static final int servicetype = 23;
  public static final int servicetype2 = 24;
  public static final int sms = 25;
  public static final int totalPlan = 26;
}
