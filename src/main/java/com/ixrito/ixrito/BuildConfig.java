package com.ixrito.ixrito;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.ixrito.ixrito";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 3000000;
  public static final String VERSION_NAME = "3.0.0";
  public static final String BASE_URL = "https://backend-one.example:8186";
  public static final String BASE_URL2 = "https://backend-two.example:8186";
  public static final String BASE_URL3 = "https://backend-three.example:8186";
  public static final String BASE_URL_STATIC = "http://files-host.example:8191/";
  public static final String BASE_URL_V3 = "https://backend-four.example:8179";
  public static final int TYPE_BUILD = 1;
}
