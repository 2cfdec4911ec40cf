/*
 * Runs before the game and makes sure the game's folder exists under external storage. It saves
 * the folder's path as SDFolder and saves any main. and patch. file names found there as expansion
 * preferences. Its one button returns 1 when the folder is ready, or RESULT_CANCELED when it is
 * not.
 */
package com.solsatra.android.AMAZ.GloftKRAS.installer;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Button;
import android.widget.TextView;

import com.solsatra.android.AMAZ.GloftKRAS.GLUtils.SUtils;
import com.solsatra.android.AMAZ.GloftKRAS.R;

import java.io.File;

/**
 * Finds the game's data folder and records it and its expansion files; result 1 lets the game
 * go on. Nothing is downloaded.
 */
public class GameInstaller extends Activity
{
  public static boolean sbStarted = false;
  public static String mPreferencesName = "GameInstallerPrefs";

  protected void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
    sbStarted = true;
    SUtils.setContext(this);
    setContentView(R.layout.data_downloader);
    File folder = new File(Environment.getExternalStorageDirectory(), "solsatra/games/GloftKRAS");
    // This fails when something that is not a folder blocks the path, as a plain file named
    // solsatra does.
    boolean ready = folder.isDirectory() || folder.mkdirs();
    if (ready) {
      getSharedPreferences(mPreferencesName, MODE_PRIVATE).edit().putString("SDFolder", folder.getPath()).apply();
      SharedPreferences.Editor expansion = getSharedPreferences("ExpansionPrefs", MODE_PRIVATE).edit();
      // When several names share a prefix, the last one listed wins, and the order of list() is
      // not defined.
      for (String name : folder.list()) {
        if (name.startsWith("main."))
          expansion.putString("mainFileName", name);
        if (name.startsWith("patch."))
          expansion.putString("patchFileName", name);
      }
      expansion.apply();
    }
    ((TextView)findViewById(R.id.status)).setText(ready ? R.string.data_ready : R.string.data_folder_failed);
    Button button = findViewById(R.id.action);
    button.setText(ready ? R.string.go_on : R.string.quit);
    button.setOnClickListener(v -> {
      setResult(ready ? 1 : RESULT_CANCELED);
      finish();
    });
  }
}
