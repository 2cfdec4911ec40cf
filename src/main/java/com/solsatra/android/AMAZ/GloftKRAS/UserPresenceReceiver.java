/*
 * Handles broadcasts for the game. A user-present or screen-off intent only sets
 * GameActivity.resumePending. A battery change at or above the threshold is ignored. Anything
 * else, such as a low battery, shows a battery alert unless one was shown within timeoutMillis.
 */
package com.solsatra.android.AMAZ.GloftKRAS;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

/** Replays the resume after the screen comes back, and warns of a low battery. */
public class UserPresenceReceiver extends BroadcastReceiver
{
  final GameActivity activity;

  public UserPresenceReceiver(GameActivity activity)
  {
    this.activity = activity;
  }

  public void onReceive(Context context, Intent intent)
  {
    String action = intent.getAction();
    if (Intent.ACTION_USER_PRESENT.equals(action) || Intent.ACTION_SCREEN_OFF.equals(action)) {
      GameActivity.resumePending = true;
      return;
    }
    if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
      int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
      // threshold is taken as a fraction of scale: with level 10 and scale 100, the alert path is
      // taken when 10 < threshold * 100.
      if (intent.getIntExtra(BatteryManager.EXTRA_LEVEL, scale) >= GameActivity.threshold * scale)
        return;
    }
    // At most one alert per timeoutMillis
    long now = System.currentTimeMillis();
    if (now - GameActivity.lastTime < GameActivity.timeoutMillis)
      return;
    GameActivity.lastTime = now;
    GameActivity.ShowAlert(activity.getString(R.string.battery_low_title),
        activity.getString(R.string.battery_low_message), activity.getString(R.string.ok));
  }
}
