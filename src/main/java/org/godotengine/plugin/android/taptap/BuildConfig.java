package org.godotengine.plugin.android.taptap;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "org.godotengine.plugin.android.taptap";
  public static final String BUILD_TYPE = "release";
  public static final String GODOT_PLUGIN_NAME = "GodotTapSDK";
}
