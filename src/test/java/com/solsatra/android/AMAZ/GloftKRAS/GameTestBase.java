/*
 * Sets each test up from a fresh game launch. It first resets the static flags the game and
 * installer keep, since static fields keep their values from one test to the next. It then builds
 * and fully starts the activity named by the package's launch intent.
 */
package com.solsatra.android.AMAZ.GloftKRAS;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.solsatra.android.AMAZ.GloftKRAS.GLUtils.SUtils;
import com.solsatra.android.AMAZ.GloftKRAS.installer.GameInstaller;
import com.solsatra.glf.ShadowGL2JNILib;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Starts the game as the launcher does, with the process-wide state of a new process. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase
{
  ActivityController<GameActivity> activityController;
  GameActivity game;

  @Before
  @SuppressWarnings("unchecked")
  public void launch() throws Exception
  {
    ShadowGL2JNILib.calls.clear();
    GameInstaller.sbStarted = false;
    SUtils.setContext(null);
    GameActivity.installerPending = true;
    GameActivity.billingInitialized = false;
    GameActivity.resumePending = false;
    GameActivity.focusResumed = false;
    GameActivity.powerAConnected = false;
    GameActivity.lastTime = 0L;
    Context app = RuntimeEnvironment.getApplication();
    Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    // The launcher class is looked up from the manifest's launch intent, so the test follows
    // whatever activity that names; the cast assumes it is a GameActivity.
    Class<?> launcher = Class.forName(intent.getComponent().getClassName());
    activityController = Robolectric.buildActivity((Class<GameActivity>)launcher, intent).setup();
    game = activityController.get();
  }

  static void idle()
  {
    // Runs every task posted to the main looper, such as broadcasts and handler posts.
    shadowOf(Looper.getMainLooper()).idle();
  }
}
