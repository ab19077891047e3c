package cn.org.beldavio.launcher;

/**
 * The permission string must match the permission declared in the app manifest.
 */
public final class Manifest {
  public static final class permission {
    /** Permission required for JPush SDK to do some operation. */
    public static final String JPUSH_MESSAGE="cn.org.beldavio.launcher.permission.JPUSH_MESSAGE";
  }
}
