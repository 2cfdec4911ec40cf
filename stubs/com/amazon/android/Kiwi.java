/*
 * Stand-in for the app store's Kiwi SDK (activity lifecycle and licence check). There is no
 * store here, so the licence check always refuses: its dialog says so and its button finishes
 * the activity.
 */
package com.amazon.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;

public final class Kiwi
{
  static final int LICENSE_DIALOG = 0x4b1;

  public static void onCreate(Activity activity, boolean checkLicense)
  {
    activity.showDialog(LICENSE_DIALOG);
  }

  public static Dialog onCreateDialog(Activity activity, int id)
  {
    if (id != LICENSE_DIALOG)
      return null;
    return new AlertDialog.Builder(activity)
        .setMessage("The licence could not be verified.")
        .setCancelable(false)
        .setPositiveButton("Quit", (dialog, which) -> activity.finish())
        .create();
  }

  public static boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data)
  {
    return false;
  }

  public static void onStart(Activity activity) {}
  public static void onResume(Activity activity) {}
  public static void onPause(Activity activity) {}
  public static void onStop(Activity activity) {}
  public static void onDestroy(Activity activity) {}
}
