package cn.seltano.mba;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "cn.seltano.mba";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 20221214;
  public static final String VERSION_NAME = "1.1.4";
}
