package com.Telsalor.cross;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  // Fields from the variant filter
  public static final String BUILD_TYPE = "release"; // eg. "release", "debug"

  // Fields from default config.
  public static final int VERSION_CODE = 1057;
  public static final String VERSION_NAME = "4.0.cross"; // eg. "1.0".

  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.Telsalor.cross";
}
