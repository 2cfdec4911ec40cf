/*
 * Stand-in for the promotion (IGP) screen: the promotion service is not here, so it shows the
 * game code and language it was started with; back or a tap closes it.
 */
package com.solsatra.android.AMAZ.GloftKRAS;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class IGPFreemiumActivity extends Activity
{
  protected void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
    TextView view = new TextView(this);
    view.setText(getIntent().getStringExtra("gamecode") + " " + getIntent().getIntExtra("language", 0));
    view.setOnClickListener(v -> finish());
    setContentView(view);
  }
}
