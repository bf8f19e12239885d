package com.ralvovio.plugins.datastore.pref;

public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String LIBRARY_PACKAGE_NAME = "com.ralvovio.plugins.datastore.pref";
  public static final String BUILD_TYPE = "release";

  public static final String VERSION_NAME = "2.1.6";
}
