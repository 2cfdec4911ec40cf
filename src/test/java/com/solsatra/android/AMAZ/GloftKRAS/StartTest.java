/*
 * Checks the game's state right after launch, and that pausing and resuming the activity also
 * pauses and resumes the GL surface.
 */
package com.solsatra.android.AMAZ.GloftKRAS;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.WindowManager;

import com.solsatra.glf.GL2JNIView;
import com.solsatra.glf.ShadowGL2JNILib;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** The program's start: `mvn -B -ntp test -Dtest=StartTest` runs the game in Robolectric. */
public class StartTest extends GameTestBase
{
  @Test
  public void startsTheGame()
  {
    assertSame(game.mainLayout, shadowOf(game).getContentView());
    // The text field sits at index 0, under the GL view at index 1.
    assertSame(game.editText, game.mainLayout.getChildAt(0));
    assertSame(game.glView, game.mainLayout.getChildAt(1));
    int flags = WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
    // Masking with both flags checks that each one is set, whatever other flags are present.
    assertEquals(flags, game.getWindow().getAttributes().flags & flags);
    assertSame(game, game.controller.listener);
    assertTrue(shadowOf(game.getApplication()).hasReceiverForIntent(new Intent(Intent.ACTION_USER_PRESENT)));
    // The resource path is the game's folder under Robolectric's external storage, /sdcard.
    assertTrue(ShadowGL2JNILib.calls.contains("setResourcePath /sdcard/solsatra/games/GloftKRAS"));
    IntentForResult installer = shadowOf(game).getNextStartedActivityForResult();
    assertEquals(100, installer.requestCode);
    assertEquals(game.getPackageName() + ".installer.GameInstaller", installer.intent.getComponent().getClassName());
    // A dialog is already showing when setup ends.
    assertTrue(ShadowAlertDialog.getLatestDialog().isShowing());
  }

  @Test
  public void pauseWaitsForTheGlSurface()
  {
    activityController.pause();
    // surfacePaused flips with the activity's pause and resume, because the view's overrides set
    // it.
    assertTrue(GL2JNIView.surfacePaused);
    activityController.resume();
    assertFalse(GL2JNIView.surfacePaused);
  }
}
