package com.bradario.stickgun2;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.ls.cnqnh.nearme.gamecenter";
  public static final String BUILD_TYPE = "debug";
  public static final int VERSION_CODE = 101;
  public static final String VERSION_NAME = "1.0.1";
}
