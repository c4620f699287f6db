/*
 * Exposes version name, version code and build code as reassignable public static strings.
 */
package unnamed;

public final class VersionInfo {
  public static String versionName = "4.70.0.0003";
  public static String versionCode = "4700";
  public static String buildCode = "040700";
}
