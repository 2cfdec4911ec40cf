/*
 * Drives the installer step the game asks for at launch. Each test runs GameInstaller on the
 * game's request intent, clicks its button and hands the result back, then checks what the game
 * does with it.
 */
package com.solsatra.android.AMAZ.GloftKRAS;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;
import android.os.Environment;
import android.os.Process;
import android.widget.TextView;

import com.solsatra.android.AMAZ.GloftKRAS.installer.GameInstaller;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowProcess;

public class InstallerTest extends GameTestBase
{
  GameInstaller installer;

  /** Runs the installer the game asked for and hands its result back to the game. */
  void runInstaller()
  {
    IntentForResult request = shadowOf(game).getNextStartedActivityForResult();
    // Pauses the game, as the installer covering it would.
    activityController.pause();
    installer = Robolectric.buildActivity(GameInstaller.class, request.intent).setup().get();
    installer.findViewById(R.id.action).performClick();
    // The installer's result code, 1 or RESULT_CANCELED, is what the game's result handling sees.
    shadowOf(game).receiveResult(request.intent, shadowOf(installer).getResultCode(), null);
  }

  @Test
  public void installedDataLetsTheGameGoOn() throws Exception
  {
    File folder = new File(Environment.getExternalStorageDirectory(), "solsatra/games/GloftKRAS");
    folder.mkdirs();
    // A main. file in the folder becomes the expansion file name that the game reports.
    new File(folder, "main.7.obb").createNewFile();
    runInstaller();
    activityController.resume();
    assertTrue(game.isInstallCompleted());
    assertEquals(folder.getPath(), game.getSDFolder());
    assertEquals("main.7.obb", game.getExpansionFileName(false));
    assertTrue(GameActivity.billingInitialized);
  }

  @Test
  public void installerFailureExitsTheGame() throws Exception
  {
    // A plain file at the folder's root blocks mkdirs, so the installer reports failure.
    new File(Environment.getExternalStorageDirectory(), "solsatra").createNewFile();
    runInstaller();
    assertTrue(game.isFinishing());
    assertTrue(ShadowProcess.wasKilled(Process.myPid()));
  }

  @Test
  public void installerViewsTakeTheAssetFont()
  {
    runInstaller();
    for (int id : new int[] { R.id.status, R.id.action }) {
      Typeface font = ((TextView)installer.findViewById(id)).getTypeface();
      // The shadow reports the asset path as the family name.
      assertEquals("fonts/DejaVuSans.ttf", shadowOf(font).getFontDescription().getFamilyName());
    }
  }
}
