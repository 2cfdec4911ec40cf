/*
 * Hosts the GL view that the native engine draws into and forwards pause and resume to it, so the
 * GL thread stops and starts with the activity. The renderer sets nativeReady through
 * activityInstance, and the IGP and GLLive hooks pass those events to the engine.
 */
package com.solsatra.glf;

import android.app.Activity;
import android.os.Bundle;
import android.view.InputDevice;
import android.widget.FrameLayout;

/** Base activity holding the GL view that the native engine draws into. */
public class GL2JNIActivity extends Activity
{
  /**
   * This must be set before the GL surface is created, since the renderer writes nativeReady
   * through it.
   */
  public static GL2JNIActivity activityInstance = null;
  public static String gameCode = null;
  public boolean duplicateInstance = false;
  public boolean nativeReady = false;
  public boolean installerRunning = false;
  public FrameLayout mainLayout = null;
  public GL2JNIView glView = null;

  public void setGameCode(String code)
  {
    gameCode = code;
  }

  protected void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
    setupLayout();
  }

  public void setupLayout()
  {
    mainLayout = new FrameLayout(this);
    glView = new GL2JNIView(this);
    mainLayout.addView(glView);
    setContentView(mainLayout);
  }

  protected void onPause()
  {
    super.onPause();
    glView.onPause();
  }

  protected void onResume()
  {
    super.onResume();
    glView.onResume();
  }

  /** True when a built-in (not external) input device is a gamepad. */
  public boolean hasBuiltInGamepad()
  {
    for (int id : InputDevice.getDeviceIds()) {
      InputDevice device = InputDevice.getDevice(id);
      // The mask test needs every SOURCE_GAMEPAD bit, not just one bit that other source classes
      // share.
      if (device != null && !device.isExternal()
          && (device.getSources() & InputDevice.SOURCE_GAMEPAD) == InputDevice.SOURCE_GAMEPAD)
        return true;
    }
    return false;
  }

  public void onIGPFinished()
  {
    GL2JNILib.nativeIGPFinished();
  }

  public void onGLLiveFinished()
  {
    GL2JNILib.nativeGLLiveFinished();
  }
}
