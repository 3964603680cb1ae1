package com.taldeno.drawingclient;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
public static final boolean DEBUG = false;
public static final String APPLICATION_ID = "com.taldeno.drawingclient";
public static final String BUILD_TYPE = "release";
public static final String FLAVOR = "taldeno";
public static final int VERSION_CODE = 30;
public static final String VERSION_NAME = "2.7.1";
public static final Boolean DEBUG_MODE = false;
public static final String APP_VENDOR = "PE";
}
