package com.zalroro.core.pattern;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.lockscreen.pattern.droplets";
  public static final String BUILD_TYPE = "release";

  public static final int VERSION_CODE = 25;
  public static final String VERSION_NAME = "3.2.2";
  public static final String FLAVOR = "";
}
