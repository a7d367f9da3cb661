package com.dradalix.android;

import com.dradalix.android.model.enums.AppType;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.example.orderapp.waiter";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "waiter";
  public static final int VERSION_CODE = 150;
  public static final String VERSION_NAME = "2.11.0";

  public static final String ApiBaseUrl = "https://backend.example/api/";

  public static final AppType Type = AppType.Waiter;
}
