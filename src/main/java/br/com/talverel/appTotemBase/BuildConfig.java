package br.com.talverel.appTotemBase;

/**
 * Automatic build config file
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "br.com.talverel.truxroadbook";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "flavorrcc";
  public static final int VERSION_CODE = 263;
  public static final String VERSION_NAME = "1.263.A-TRX";
}
