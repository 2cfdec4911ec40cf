package com.solsatra.android.AMAZ.GloftKRAS.GLUtils;

import android.content.Context;

import java.io.File;

/** Preferences and storage helpers shared by the game and its installer. */
public class SUtils
{
  static Context context = null;

  public static void setContext(Context newContext)
  {
    context = newContext;
  }

  public static String getPreferenceString(String key, String defaultValue, String prefsName)
  {
    return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString(key, defaultValue);
  }

  public static String getPreferenceString(String key, String prefsName)
  {
    return getPreferenceString(key, "", prefsName);
  }

  /** Free space of the file system holding path, in megabytes. */
  public static long getFreeSpace(String path)
  {
    return new File(path).getUsableSpace() / (1024 * 1024);
  }
}
