package com.selronix;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.selronix.boxman";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "taptap";
  public static final int VERSION_CODE = 15;
  public static final String VERSION_NAME = "1.1.5-taptap";
  public static final String FLAVOR_NAME = "SDK_TAPTAP";
}
