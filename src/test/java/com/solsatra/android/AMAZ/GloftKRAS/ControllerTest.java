/*
 * Checks how controller events, presence broadcasts, low battery and destroy reach the game and
 * the engine. It drives the listener the game registered directly and reads the engine calls from
 * ShadowGL2JNILib.
 */
package com.solsatra.android.AMAZ.GloftKRAS;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.BatteryManager;

import com.bda.controller.KeyEvent;
import com.bda.controller.StateEvent;
import com.solsatra.glf.ShadowGL2JNILib;

import java.lang.reflect.Method;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;

public class ControllerTest extends GameTestBase
{
  @Test
  public void keysReachTheEngine()
  {
    ShadowGL2JNILib.calls.clear();
    // Action 0 sends OnKeyDown, 1 sends OnKeyUp and 2 sends nothing, so exactly two calls are
    // expected.
    for (int action : new int[] { 0, 1, 2 })
      game.controller.listener.onKeyEvent(new KeyEvent(action, 19));
    assertEquals(Arrays.asList("OnKeyDown 19", "OnKeyUp 19"), ShadowGL2JNILib.calls);
  }

  @Test
  public void connectionReachesTheEngineOnceReady()
  {
    game.controller.listener.onStateEvent(new StateEvent(1, 1));
    assertTrue(GameActivity.IsPowerAConnected());
    // Before nativeReady is set, the connection state changes but nothing is sent to the engine.
    assertFalse(ShadowGL2JNILib.calls.contains("nativeSetPowerAConnected true"));
    game.nativeReady = true;
    game.controller.listener.onStateEvent(new StateEvent(1, 0));
    assertFalse(GameActivity.IsPowerAConnected());
    assertTrue(ShadowGL2JNILib.calls.contains("nativeSetPowerAConnected false"));
  }

  @Test
  public void connectNoticesByLanguage() throws Exception
  {
    Method notice = GameActivity.class.getDeclaredMethod("getConnectMogaNotice", int.class, int.class);
    // Reflection with setAccessible reaches the method whatever its access.
    notice.setAccessible(true);
    assertEquals("Manette MOGA connectée.", notice.invoke(game, 1, 2));
    assertEquals("Please connect your MOGA controller.", notice.invoke(game, 42, 1));
    // A first argument of 0 with a second argument of 4 gives an empty string, while 42 with 1
    // still gives the English text.
    assertEquals("", notice.invoke(game, 0, 4));
  }

  @Test
  public void userPresenceReplaysTheResume()
  {
    game.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
    // Runs the main looper so that the registered receiver gets the broadcast.
    idle();
    game.onWindowFocusChanged(true);
    assertTrue(GameActivity.focusResumed);
    assertFalse(GameActivity.resumePending);
  }

  @Test
  public void lowBatteryAlertsOncePerTimeout()
  {
    Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED)
        .putExtra(BatteryManager.EXTRA_LEVEL, 10).putExtra(BatteryManager.EXTRA_SCALE, 100);
    ShadowAlertDialog.reset();
    game.sendBroadcast(battery);
    idle();
    assertEquals(game.getString(R.string.battery_low_title), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    ShadowAlertDialog.reset();
    game.sendBroadcast(battery);
    // The second broadcast comes within timeoutMillis of the first, so no new dialog appears after
    // the reset.
    idle();
    assertNull(ShadowAlertDialog.getLatestAlertDialog());
  }

  @Test
  public void destroyReleasesTheReceiver()
  {
    activityController.pause().stop().destroy();
    // Checks every receiver still registered, not just the one for user presence.
    for (ShadowApplication.Wrapper wrapper : shadowOf(game.getApplication()).getRegisteredReceivers())
      assertNotSame(game.userPresenceReceiver, wrapper.broadcastReceiver);
  }
}
