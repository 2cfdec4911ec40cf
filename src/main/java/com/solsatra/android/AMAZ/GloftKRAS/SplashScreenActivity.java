/*
 * Stand-in for the splash screen: the splash service is not here, so it shows a plain view;
 * when the player closes it, it tells the engine so.
 */
package com.solsatra.android.AMAZ.GloftKRAS;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

public class SplashScreenActivity extends Activity
{
  public static void cacheAndStart(int language)
  {
    Activity game = GameActivity.getActivityContext();
    game.startActivity(new Intent(game, SplashScreenActivity.class).putExtra("language", language));
  }

  protected void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
    TextView view = new TextView(this);
    view.setText("GloftKRAS");
    view.setOnClickListener(v -> finish());
    setContentView(view);
  }

  public void finish()
  {
    GameActivity.splashScreenFunc("closed");
    super.finish();
  }
}
