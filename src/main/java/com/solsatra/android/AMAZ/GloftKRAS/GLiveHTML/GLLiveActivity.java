/*
 * Stand-in for the online sign-in screen: the online service is not here, so it is a plain
 * form whose name and password the game reads back.
 */
package com.solsatra.android.AMAZ.GloftKRAS.GLiveHTML;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class GLLiveActivity extends Activity
{
  static String username = "";
  static String password = "";

  public static String getUsername()
  {
    return username;
  }

  public static String getPassword()
  {
    return password;
  }

  protected void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
    EditText name = new EditText(this);
    EditText secret = new EditText(this);
    secret.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    Button signIn = new Button(this);
    signIn.setText("Sign in");
    signIn.setOnClickListener(v -> {
      username = name.getText().toString();
      password = secret.getText().toString();
      finish();
    });
    LinearLayout layout = new LinearLayout(this);
    layout.setOrientation(LinearLayout.VERTICAL);
    layout.addView(name);
    layout.addView(secret);
    layout.addView(signIn);
    setContentView(layout);
  }
}
