package com.my.usedcar;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.my.usedcar";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "G500";
  public static final int VERSION_CODE = 111;
  public static final String VERSION_NAME = "V1.1.10022";
}
