package com.solsatra.android.AMAZ.GloftKRAS.iab;

import android.app.Activity;

/** In-app billing: keeps the activity that the store works through. */
public class InAppBilling
{
  static Activity activity = null;

  public static void init(Activity gameActivity)
  {
    activity = gameActivity;
  }
}
