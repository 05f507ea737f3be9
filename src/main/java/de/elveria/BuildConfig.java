package de.elveria;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "de.elveria.shawaste";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "shawaste";
  public static final int VERSION_CODE = 1061199;
  public static final String VERSION_NAME = "1.6.11";
}
