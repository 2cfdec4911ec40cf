/*
 * Checks each screen the engine can open: the request code and extras the game starts it with, and
 * the engine call or values the game passes on once that screen finishes. The browser and alert
 * checks use plain intents and dialogs.
 */
package com.solsatra.android.AMAZ.GloftKRAS;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Process;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.solsatra.android.AMAZ.GloftKRAS.GLiveHTML.GLLiveActivity;
import com.solsatra.glf.ShadowGL2JNILib;

import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

public class ScreensTest extends GameTestBase
{
  @Before
  public void forgetTheInstallerRequest()
  {
    // Drops the installer request made at launch, so the next started activity is the screen under
    // test.
    shadowOf(game).clearNextStartedActivities();
  }

  IntentForResult launched(Class<?> screen, int requestCode)
  {
    IntentForResult started = shadowOf(game).getNextStartedActivityForResult();
    assertEquals(requestCode, started.requestCode);
    assertEquals(screen.getName(), started.intent.getComponent().getClassName());
    return started;
  }

  @Test
  public void promotionScreenReturnsToTheEngine()
  {
    game.launchIGP(-2, "KRAS");
    Intent igp = launched(IGPFreemiumActivity.class, 400).intent;
    // A language of -2 reaches the screen as 0.
    assertEquals(0, igp.getIntExtra("language", -1));
    assertEquals("KRAS", igp.getStringExtra("gamecode"));
    // After any result, here 0, comes back to the game, nativeIGPFinished has been called.
    shadowOf(game).receiveResult(igp, 0, null);
    assertTrue(ShadowGL2JNILib.calls.contains("nativeIGPFinished"));
  }

  @Test
  public void signInComesBackToTheEngine()
  {
    game.launchGLLive(3, "name", "t1");
    Intent live = launched(GLLiveActivity.class, 500).intent;
    GLLiveActivity screen = Robolectric.buildActivity(GLLiveActivity.class, live).setup().get();
    // The form's children are, in order, the name field, the password field and the button.
    LinearLayout form = (LinearLayout)shadowOf(screen).getContentView();
    ((EditText)form.getChildAt(0)).setText("ann");
    ((EditText)form.getChildAt(1)).setText("pw");
    // The click stores both values in GLLiveActivity's static fields and finishes the screen.
    form.getChildAt(2).performClick();
    assertTrue(screen.isFinishing());
    shadowOf(game).receiveResult(live, 0, null);
    // The game's getters read back what the form stored.
    assertEquals("ann", game.getGLLiveUsername());
    assertEquals("pw", game.getGLLivePassword());
    assertTrue(ShadowGL2JNILib.calls.contains("nativeGLLiveFinished"));
  }

  @Test
  public void splashTellsTheEngineWhenClosed()
  {
    game.startSplashScreen(-1);
    Intent splash = shadowOf(game).getNextStartedActivity();
    assertEquals(SplashScreenActivity.class.getName(), splash.getComponent().getClassName());
    // A language of -1 is also sent as 0.
    assertEquals(0, splash.getIntExtra("language", -1));
    SplashScreenActivity screen = Robolectric.buildActivity(SplashScreenActivity.class, splash).setup().get();
    // A click finishes the screen, and the finish override sends "closed" to the engine.
    shadowOf(screen).getContentView().performClick();
    assertTrue(ShadowGL2JNILib.calls.contains("OnSplashScreenMessage closed"));
  }

  @Test
  public void browserOpensTheLocalisedAddressOnly()
  {
    Locale.setDefault(Locale.FRANCE);
    game.openBrowser("http://example.test/?c=ANDROIDCOUNTRY");
    Intent view = shadowOf(game).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, view.getAction());
    // The ANDROIDCOUNTRY marker is replaced by the default locale's country, which is FR here.
    assertEquals("http://example.test/?c=FR", view.getDataString());
    game.openBrowser("");
    // An empty address starts no activity.
    assertNull(shadowOf(game).getNextStartedActivity());
  }

  @Test
  public void alertShowsAndItsButtonDismissesIt()
  {
    GameActivity.ShowAlert("T", "M", "OK");
    AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals("M", shadowOf(alert).getMessage());
    // The positive button's click dismisses the dialog once the looper has run.
    alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    idle();
    assertFalse(alert.isShowing());
  }

  @Test
  public void exitEndsTheGame()
  {
    // exitGame is tested with the engine marked ready.
    game.nativeReady = true;
    game.exitGame();
    idle();
    assertTrue(ShadowGL2JNILib.calls.contains("nativeExit"));
    // Exiting also unregisters the presence receiver and kills the process.
    assertFalse(shadowOf(game.getApplication()).hasReceiverForIntent(new Intent(Intent.ACTION_USER_PRESENT)));
    assertTrue(ShadowProcess.wasKilled(Process.myPid()));
  }
}
